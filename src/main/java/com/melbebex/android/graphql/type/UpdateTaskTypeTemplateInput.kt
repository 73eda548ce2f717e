/*
 * Builds the input object for updating a task type template and writes it through Apollo's input
 * field writer. Callers must give `id` and `categorySlug`, and may wrap any other field in
 * `Input`. Apollo later calls `marshaller()` and runs its lambda against a writer. Only fields
 * whose `Input` is defined are written, so absent fields are left out of the request. A field that
 * is defined but null is still written, with null. Nested objects and lists of objects are written
 * by each element's own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * `id` and `categorySlug` are non-null with no default, so they must always be supplied. Every
 * other property defaults to `Input.absent()`.
 */
data class UpdateTaskTypeTemplateInput(
  val id: String,
  val name: Input<String> = Input.absent(),
  val defaultPriority: Input<String> = Input.absent(),
  val description: Input<String> = Input.absent(),
  val instruction: Input<String> = Input.absent(),
  val closeTaskOnFieldsUpdates: Input<List<String>> = Input.absent(),
  val isServiceType: Input<Boolean> = Input.absent(),
  val isDamageInspectionType: Input<Boolean> = Input.absent(),
  val locations: Input<List<String>> = Input.absent(),
  val estimatedExecutionTime: Input<Int> = Input.absent(),
  val showWorkshopInfo: Input<Boolean> = Input.absent(),
  val translations: Input<TaskTypeTranslationsInput> = Input.absent(),
  val questionnaire: Input<List<QuestionInput>> = Input.absent(),
  val calculateQualityScore: Input<Boolean> = Input.absent(),
  val taskCompletionCriteria: Input<List<TaskCompletionCriteriaInput?>> = Input.absent(),
  val categorySlug: String,
  val canHaveExpenses: Input<Boolean> = Input.absent(),
  val eloExcludeReasons: Input<List<String>> = Input.absent()
) : InputType {
  /**
   * Fields are written in the order the properties are declared.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("id", id)
    // For example, `Input.fromNullable(null)` has `defined` true, so "name" is written with null.
    // `Input.absent()` skips the key entirely.
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (defaultPriority.defined) {
      writer.writeString("defaultPriority", defaultPriority.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (instruction.defined) {
      writer.writeString("instruction", instruction.value)
    }
    if (closeTaskOnFieldsUpdates.defined) {
      // `?.let` turns a defined-but-null list into a null `ListWriter`, so the key is written as
      // null. An empty list gives a writer that emits no items.
      writer.writeList("closeTaskOnFieldsUpdates", closeTaskOnFieldsUpdates.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (isServiceType.defined) {
      writer.writeBoolean("isServiceType", isServiceType.value)
    }
    if (isDamageInspectionType.defined) {
      writer.writeBoolean("isDamageInspectionType", isDamageInspectionType.value)
    }
    if (locations.defined) {
      writer.writeList("locations", locations.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (estimatedExecutionTime.defined) {
      writer.writeInt("estimatedExecutionTime", estimatedExecutionTime.value)
    }
    if (showWorkshopInfo.defined) {
      writer.writeBoolean("showWorkshopInfo", showWorkshopInfo.value)
    }
    if (translations.defined) {
      // A defined but null `translations` passes a null marshaller.
      writer.writeObject("translations", translations.value?.marshaller())
    }
    if (questionnaire.defined) {
      writer.writeList("questionnaire", questionnaire.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            // Question elements are non-null, so each one's marshaller is called directly.
            listItemWriter.writeObject(it.marshaller())
          }
        }
      })
    }
    if (calculateQualityScore.defined) {
      writer.writeBoolean("calculateQualityScore", calculateQualityScore.value)
    }
    if (taskCompletionCriteria.defined) {
      writer.writeList("taskCompletionCriteria", taskCompletionCriteria.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            // Elements here may be null, and a null element becomes a null object entry in the
            // list.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    // `categorySlug` is written without a `defined` check, just like `id`.
    writer.writeString("categorySlug", categorySlug)
    if (canHaveExpenses.defined) {
      writer.writeBoolean("canHaveExpenses", canHaveExpenses.value)
    }
    if (eloExcludeReasons.defined) {
      writer.writeList("eloExcludeReasons", eloExcludeReasons.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
  }
}
