/*
 * Names an issue action to delete and writes it with its parameters.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DeleteIssueActionInput(
  val name: String,
  val parameters: DeleteIssueActionParametersInput
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    // Parameters are nested by calling their own marshaller.
    writer.writeObject("parameters", parameters.marshaller())
  }
}
