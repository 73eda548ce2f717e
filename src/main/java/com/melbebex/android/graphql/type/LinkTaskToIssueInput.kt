/*
 * Builds the GraphQL input for linking a task to an issue, and the marshaller always writes both
 * required fields.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LinkTaskToIssueInput(
    val taskId: String,
    val issueId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("taskId", CustomType.ID, taskId)
    writer.writeString("issueId", issueId)
  }
}
