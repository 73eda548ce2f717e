/*
 * Writes a task action's name and its parameters as a GraphQL input object, with the parameters
 * nested through their own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateDeleteTaskActionInput(
    val name: String,
    val parameters: CreateDeleteTaskActionParametersInput
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeString("name", name)
        it.writeObject("parameters", parameters.marshaller())
    }
}
