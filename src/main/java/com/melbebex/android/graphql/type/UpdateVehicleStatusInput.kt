/*
 * Builds the vehicle status update input; vin and targetState are always written, while comment
 * and reason are optional.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateVehicleStatusInput(
  val vin: String,
  val comment: Input<String> = Input.absent(),
  val reason: Input<String> = Input.absent(),
  val targetState: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("vin", vin)
      // Absent keys are left out entirely; a defined Input with a null value is still written.
      if (comment.defined) {
         it.writeString("comment", comment.value)
      }
      if (reason.defined) {
         it.writeString("reason", reason.value)
      }
    it.writeString("targetState", targetState)
  }
}
