/*
 * Serializes one vehicle entry for relocation tasks, writing vin as an ID custom scalar and adding
 * assignedTo only when that optional Input is defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AddRelocationTasksInputVehicleData(
  val vin: String,
  val assignedTo: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeCustom("vin", CustomType.ID, vin)
    // A defined Input holding null still writes the assignedTo key, with a null value.
    if (assignedTo.defined) {
      writer.writeString("assignedTo", assignedTo.value)
    }
  }
}
