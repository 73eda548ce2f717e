/*
 * Builds a GraphQL input object naming a task type and the location slug to remove it from; both
 * fields are required strings.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RemoveTaskTypeFromLocationInput(
    val taskTypeId: String,
    val locationSlug: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("taskTypeId", taskTypeId)
        writer.writeString("locationSlug", locationSlug)
    }
}
