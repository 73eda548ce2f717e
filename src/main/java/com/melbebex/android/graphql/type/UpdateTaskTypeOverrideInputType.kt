/*
 * Holds GraphQL input for overriding task type settings at one location and serialises it through
 * Apollo's input field writer. locationSlug is required and written on every call. Each other
 * field is an Apollo Input wrapper that defaults to absent, and the marshaller writes it only when
 * it is defined, so unset fields are left out of the request rather than sent as null.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateTaskTypeOverrideInputType(
    val locationSlug: String,
    val estimatedExecutionTime: Input<Int> = Input.absent(),
    val showWorkshopInfo: Input<Boolean> = Input.absent(),
    val closeTaskOnFieldsUpdates: Input<List<String>> = Input.absent(),
    val subTaskTypes: Input<List<String>> = Input.absent(),
    val instruction: Input<String> = Input.absent(),
    val questionnaire: Input<List<QuestionInput>> = Input.absent(),
    val calculateQualityScore: Input<Boolean> = Input.absent(),
    val taskCompletionCriteria: Input<List<TaskCompletionCriteriaInput?>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeString("locationSlug", locationSlug)
            // An Input that was given a null value is still defined, so it is written as an
            // explicit null; only absent inputs are skipped.
            if (estimatedExecutionTime.defined) {
                writer.writeInt("estimatedExecutionTime", estimatedExecutionTime.value)
            }
            if (showWorkshopInfo.defined) {
                writer.writeBoolean("showWorkshopInfo", showWorkshopInfo.value)
            }
            if (closeTaskOnFieldsUpdates.defined) {
                // When the list itself is null, let yields null and writeList gets no ListWriter,
                // so the field is sent as null; otherwise each string is written in list order.
                writer.writeList(
                    "closeTaskOnFieldsUpdates",
                    closeTaskOnFieldsUpdates.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { it ->
                                listItemWriter.writeString(it)
                            }
                        }
                    })
            }
            if (subTaskTypes.defined) {
                writer.writeList(
                    "subTaskTypes",
                    subTaskTypes.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { it ->
                                listItemWriter.writeString(it)
                            }
                        }
                    })
            }
            if (instruction.defined) {
                writer.writeString("instruction", instruction.value)
            }
            if (questionnaire.defined) {
                // Each question is nested as an object using its own marshaller, so QuestionInput
                // decides the layout of its inner fields.
                writer.writeList(
                    "questionnaire",
                    questionnaire.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { it ->
                                listItemWriter.writeObject(it.marshaller())
                            }
                        }
                    })
            }
            if (calculateQualityScore.defined) {
                writer.writeBoolean("calculateQualityScore", calculateQualityScore.value)
            }
            if (taskCompletionCriteria.defined) {
                // Elements may be null here; a null element passes a null marshaller to
                // writeObject instead of being dropped, so the remaining items keep their
                // positions.
                writer.writeList(
                    "taskCompletionCriteria",
                    taskCompletionCriteria.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { it ->
                                listItemWriter.writeObject(it?.marshaller())
                            }
                        }
                    })
            }
        }
    }
}
