/*
 * Serializes issue-action parameters for GraphQL; type is required and always written.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateIssueActionParametersInput(
  val type: String,
  val autoDelete: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type)
    // An absent autoDelete leaves the field out entirely, while a defined Input with a null value
    // writes an explicit null.
    if (autoDelete.defined) {
      writer.writeBoolean("autoDelete", autoDelete.value)
    }
  }
}
