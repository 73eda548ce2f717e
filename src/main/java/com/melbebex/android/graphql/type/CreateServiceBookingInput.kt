/*
 * Serializes a service booking request for a task, with an optional date range.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateServiceBookingInput(
  val taskId: String,
  val fromDate: Input<String> = Input.absent(),
  val toDate: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("taskId", CustomType.ID, taskId)
    // Each date is sent only when defined, so a booking may carry neither, one or both bounds;
    // dates are written as plain strings with no format check here.
    if (fromDate.defined) {
      writer.writeString("fromDate", fromDate.value)
    }
    if (toDate.defined) {
      writer.writeString("toDate", toDate.value)
    }
  }
}
