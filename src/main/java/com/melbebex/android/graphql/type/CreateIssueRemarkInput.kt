/*
 * Serializes a remark on an issue as GraphQL input, always writing both fields.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateIssueRemarkInput(
  val issueId: String,
  val remark: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("issueId", CustomType.ID, issueId)
    writer.writeString("remark", remark)
  }
}
