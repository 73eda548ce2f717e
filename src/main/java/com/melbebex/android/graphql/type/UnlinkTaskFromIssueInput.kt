/*
 * Carries a single task identifier as a GraphQL input object, written by the marshaller as the
 * custom-scalar field taskId.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UnlinkTaskFromIssueInput(
  val taskId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("taskId", CustomType.ID, taskId)
  }
}
