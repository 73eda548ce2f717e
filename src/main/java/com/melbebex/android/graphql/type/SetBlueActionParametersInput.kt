/*
 * Builds a one-field GraphQL input object that always writes the required reason string.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetBlueActionParametersInput(val reason: String) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("reason", reason)
    }
}
