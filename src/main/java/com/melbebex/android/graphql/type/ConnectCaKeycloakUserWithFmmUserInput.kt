/*
 * Writes an email address and password as a GraphQL input object, both as required plain string
 * fields with no optional ones.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ConnectCaKeycloakUserWithFmmUserInput(
        val emailAddress: String,
        val password: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeString("emailAddress", emailAddress)
        it.writeString("password", password)
    }
}
