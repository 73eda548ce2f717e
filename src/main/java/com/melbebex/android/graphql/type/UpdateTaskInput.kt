/*
 * Builds the GraphQL input for updating a task: taskId is always written, while disregardStatus,
 * taskCompletionCriteria and reloopt are written only when defined. Nested values use their own
 * marshallers, so each criteria item and the reloopt object serialize themselves.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateTaskInput(
  val taskId: String,
  val disregardStatus: Input<Boolean> = Input.absent(),
  val taskCompletionCriteria: Input<List<TaskCompletionCriteriaInput>> = Input.absent(),
  val reloopt: Input<ReloOptMetaDataInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("taskId", CustomType.ID, taskId)
    if (disregardStatus.defined) {
            writer.writeBoolean("disregardStatus", disregardStatus.value as Boolean?)
    }
    if (taskCompletionCriteria.defined) {
            val __taskCompletionCriteria = taskCompletionCriteria.value
            // A defined list becomes a ListWriter that writes each criterion as a nested object
            // through its marshaller, and a defined null gives a null writer, which sends an
            // explicit null.
            val __taskCompletionCriteria_param: InputFieldWriter.ListWriter? = if (__taskCompletionCriteria != null) {
                InputFieldWriter.ListWriter { listItemWriter ->
                    __taskCompletionCriteria.forEach { __item ->
                        listItemWriter.writeObject(__item.marshaller())
          }
        }
      } else {
        null
      }
            writer.writeList("taskCompletionCriteria", __taskCompletionCriteria_param)
    }
    if (reloopt.defined) {
            val __reloopt = reloopt.value
            writer.writeObject("reloopt", __reloopt?.marshaller())
    }
        }
}
