/*
 * Serializes a task comment as GraphQL input: taskId goes out as the ID custom scalar and comment
 * as a required string, and both are always written.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateTaskCommentInput(
  val taskId: String,
  val comment: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("taskId", CustomType.ID, taskId)
    writer.writeString("comment", comment)
  }
}
