/*
 * Holds the values for creating a task type and serializes them into a GraphQL input object
 * through Apollo's marshaller. The name, priority, description and the two flags are written on
 * every call. Each Input-wrapped field is written only when it is defined, so a field left at
 * Input.absent() is left out of the request entirely. A field that is defined with a null value
 * still reaches the writer, as null.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CreateTaskTypeInput(
  val name: String,
  val defaultPriority: String,
  val description: String,
  val instruction: Input<String> = Input.absent(),
  val closeTaskOnFieldsUpdates: Input<List<String>> = Input.absent(),
  val isServiceType: Boolean,
  val isDamageInspectionType: Boolean,
  val includedLocations: Input<List<String>> = Input.absent(),
  val estimatedExecutionTime: Input<Int> = Input.absent(),
  val showWorkshopInfo: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("name", name)
    it.writeString("defaultPriority", defaultPriority)
    it.writeString("description", description)
    // A defined check is needed because Input.absent() and a defined null both have a null value,
    // and only this flag tells them apart.
    if (instruction.defined) {
      it.writeString("instruction", instruction.value as String?)
    }
    if (closeTaskOnFieldsUpdates.defined) {
      // When the defined list is null, value?.let yields a null ListWriter, so the field is
      // written as null rather than as an empty list. Otherwise each element is written as a
      // string, in list order.
      it.writeList("closeTaskOnFieldsUpdates", closeTaskOnFieldsUpdates.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItem ->
            listItemWriter.writeString(listItem)
          }
        }
      })
    }
    it.writeBoolean("isServiceType", isServiceType)
    it.writeBoolean("isDamageInspectionType", isDamageInspectionType)
    if (includedLocations.defined) {
      it.writeList("includedLocations", includedLocations.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItem ->
            listItemWriter.writeString(listItem)
          }
        }
      })
    }
    if (estimatedExecutionTime.defined) {
      it.writeInt("estimatedExecutionTime", estimatedExecutionTime.value as Int?)
    }
    if (showWorkshopInfo.defined) {
      it.writeBoolean("showWorkshopInfo", showWorkshopInfo.value as Boolean?)
    }
  }
}
