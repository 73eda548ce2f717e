/*
 * Wraps a single issue identifier as a GraphQL input object, written by the marshaller as the
 * custom-scalar field issueId.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UnSnoozeIssueInput(
  val issueId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("issueId", CustomType.ID, issueId)
  }
}
