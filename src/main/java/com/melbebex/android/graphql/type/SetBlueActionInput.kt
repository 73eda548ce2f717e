/*
 * Pairs an action name with its parameters object and writes both into a GraphQL input object,
 * nesting the parameters through their own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetBlueActionInput(
    val name: String,
    val parameters: SetBlueActionParametersInput
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("name", name)
        writer.writeObject("parameters", parameters.marshaller())
    }
}
