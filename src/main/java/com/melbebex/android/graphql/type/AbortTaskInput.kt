/*
 * Serializes the arguments for aborting a task: taskId always goes out as an ID scalar, while
 * comment and reason are sent only when set.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AbortTaskInput(
  val taskId: String,
  val comment: Input<String> = Input.absent(),
  val reason: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeCustom("taskId", CustomType.ID, taskId)
      // defined is false for Input.absent(), so an unset field is left out of the request entirely
      // rather than sent as null.
      if (comment.defined) {
        writer.writeString("comment", comment.value)
      }
      if (reason.defined) {
        writer.writeString("reason", reason.value)
      }
    }
  }
}
