/*
 * Builds the GraphQL input for setting a task's Elo status: taskId is always written, while flag
 * and reason are written only when defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetEloStatusInput(
  val taskId: String,
  val flag: Input<Boolean> = Input.absent(),
  val reason: Input<String> = Input.absent()
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeCustom("taskId", CustomType.ID, taskId)
    // With the default Input.absent(), no flag field is written at all, rather than an explicit
    // null.
    if (flag.defined) {
      it.writeBoolean("flag", flag.value)
    }
    if (reason.defined) {
      it.writeString("reason", reason.value)
    }
  }
}
