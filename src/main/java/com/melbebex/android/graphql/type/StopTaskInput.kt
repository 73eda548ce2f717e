/*
 * Builds the variables for stopping a task: taskId is always written as the custom ID scalar, and
 * comment is written only when it was set.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Stop the task
 */
data class StopTaskInput(
    val taskId: String,
    val comment: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("taskId", CustomType.ID, taskId)
    // An absent comment is left out entirely, but a defined one is written even when its value is
    // null.
    if (comment.defined) {
      writer.writeString("comment", comment.value)
    }
  }
}
