/*
 * Pairs an action name with its email parameters and writes both into one GraphQL input object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SendEmailActionInput(
    val name: String,
    val parameters: SendEmailActionParametersInput
) : InputType {
    override fun marshaller():
        InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("name", name)
        // Nests the parameters object by using its own marshaller.
        writer.writeObject("parameters", parameters.marshaller())
    }
}
