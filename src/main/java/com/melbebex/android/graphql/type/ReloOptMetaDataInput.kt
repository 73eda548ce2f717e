/*
 * Builds a GraphQL input object whose three fields are all optional, writing each one only when
 * its Input is defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ReloOptMetaDataInput(
    val name: Input<String> = Input.absent(),
    val zone: Input<String> = Input.absent(),
    val pmmSlug: Input<String> = Input.absent()
) : InputType {
    /**
     * With every field left at its absent default, this marshaller writes an empty object.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (zone.defined) {
            // zone is written through the GEOJSON custom scalar rather than as a plain string.
            writer.writeCustom("zone", CustomType.GEOJSON, zone.value)
        }
        if (pmmSlug.defined) {
            writer.writeString("pmmSlug", pmmSlug.value)
        }
    }
}
