/*
 * Serializes relocation-task input: locationId and targetZone are always written, and each vehicle
 * in the optional list is written through its own marshaller as a nested object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class AddRelocationTasksInput(
  val locationId: Int,
  val targetZone: String,
  val vehicles: Input<List<AddRelocationTasksInputVehicleData>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeInt("locationId", locationId)
    writer.writeString("targetZone", targetZone)
    // An absent vehicles Input leaves the key out; a defined Input holding null passes null to
    // writeList instead of a list writer.
    if (vehicles.defined) {
      writer.writeList("vehicles", vehicles.value?.let { it -> InputFieldWriter.ListWriter { listItemWriter ->
        it.forEach { it ->
          listItemWriter.writeObject(it?.marshaller())
        }
      } })
    }
  }
}
