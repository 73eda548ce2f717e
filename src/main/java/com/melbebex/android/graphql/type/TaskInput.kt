/*
 * Builds the GraphQL input object for a task and writes only the fields whose Input wrapper is
 * defined. Every field defaults to Input.absent(), so a caller sets only the keys it wants to
 * send. marshal walks the fields in declaration order and calls the typed writer method that
 * matches each one. The nested metadata and completion-criteria values are written through their
 * own marshallers, so the whole tree is written in one pass.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TaskInput(
  val vin: Input<String> = Input.absent(),
  val taskTypeId: Input<String> = Input.absent(),
  val comment: Input<String> = Input.absent(),
  val dueDate: Input<String> = Input.absent(),
  val triggerId: Input<String> = Input.absent(),
  val assignee: Input<String> = Input.absent(),
  val issueId: Input<String> = Input.absent(),
  val subType: Input<String> = Input.absent(),
  val disregardStatus: Input<Boolean> = Input.absent(),
  val estimatedExecutionTime: Input<Int> = Input.absent(),
  val excludeFromBillingReason: Input<String> = Input.absent(),
  val metadata: Input<TaskMetaDataInput> = Input.absent(),
  val taskCompletionCriteria: Input<List<TaskCompletionCriteriaInput>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // A defined Input whose value is null still passes this check, so the key is written with
      // null; only absent fields are left out.
      if (vin.defined) {
        // vin goes through writeCustom with CustomType.ID instead of writeString, so the adapter
        // registered for the ID scalar encodes it.
        writer.writeCustom("vin", CustomType.ID, vin.value)
      }
      if (taskTypeId.defined) {
        writer.writeString("taskTypeId", taskTypeId.value)
      }
      if (comment.defined) {
        writer.writeString("comment", comment.value)
      }
      if (dueDate.defined) {
        writer.writeString("dueDate", dueDate.value)
      }
      if (triggerId.defined) {
        writer.writeString("triggerId", triggerId.value)
      }
      if (assignee.defined) {
        writer.writeString("assignee", assignee.value)
      }
      if (issueId.defined) {
        writer.writeString("issueId", issueId.value)
      }
      if (subType.defined) {
        writer.writeString("subType", subType.value)
      }
      if (disregardStatus.defined) {
        writer.writeBoolean("disregardStatus", disregardStatus.value)
      }
      if (estimatedExecutionTime.defined) {
        writer.writeInt("estimatedExecutionTime", estimatedExecutionTime.value)
      }
      if (excludeFromBillingReason.defined) {
        writer.writeString("excludeFromBillingReason", excludeFromBillingReason.value)
      }
      if (metadata.defined) {
        writer.writeObject("metadata", metadata.value?.marshaller())
      }
      if (taskCompletionCriteria.defined) {
        // A null list gives a null ListWriter. Otherwise each element is written as an object
        // through its own marshaller, in list order.
        writer.writeList("taskCompletionCriteria", taskCompletionCriteria.value?.let { _item ->
          InputFieldWriter.ListWriter { listItemWriter ->
            _item.forEach { _listItemValue ->
              listItemWriter.writeObject(_listItemValue.marshaller())
            }
          }
        })
      }
    }
  }
}
