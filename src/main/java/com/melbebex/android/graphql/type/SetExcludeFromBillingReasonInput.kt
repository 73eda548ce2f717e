/*
 * Builds the GraphQL input that names the task to exclude from billing; taskId is written as the
 * ID custom type, and reason only when defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetExcludeFromBillingReasonInput(
  val taskId: String,
  val reason: Input<String> = Input.absent()
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeCustom("taskId", CustomType.ID, taskId)
    if (reason.defined) {
      it.writeString("reason", reason.value)
    }
  }
}
