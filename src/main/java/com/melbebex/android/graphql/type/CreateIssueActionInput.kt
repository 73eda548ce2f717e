/*
 * Pairs an action name with its issue parameters; marshalling writes the name, then nests the
 * parameters object using that object's own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateIssueActionInput(
  val name: String,
  val parameters: CreateIssueActionParametersInput
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    writer.writeObject("parameters", parameters.marshaller())
  }
}
