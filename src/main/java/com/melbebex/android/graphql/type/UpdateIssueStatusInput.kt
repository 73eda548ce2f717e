/*
 * Pairs an issue identifier with a new status string for a GraphQL input; both fields are required
 * and always written.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateIssueStatusInput(
  val issueId: String,
  val status: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("issueId", CustomType.ID, issueId)
    writer.writeString("status", status)
  }
}
