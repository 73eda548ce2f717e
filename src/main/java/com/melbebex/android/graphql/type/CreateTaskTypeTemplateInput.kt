/*
 * Serializes the input for creating a task type template into GraphQL variables using Apollo's
 * InputType contract. Plain-typed properties are required and are always written. Input-wrapped
 * properties default to absent and are written only when set. The writer receives fields in
 * property declaration order. Nested question, translation and completion-criteria inputs are
 * written through their own marshallers.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CreateTaskTypeTemplateInput(
  val name:String,
  val defaultPriority:String,
  val description:String,
  val instruction:Input<String> = Input.absent(),
  val closeTaskOnFieldsUpdates:Input<List<String>> = Input.absent(),
  val isServiceType:Boolean,
  val isDamageInspectionType:Boolean,
  val locations:Input<List<String>> = Input.absent(),
  val questionnaire:Input<List<QuestionInput>> = Input.absent(),
  val estimatedExecutionTime:Input<Int> = Input.absent(),
  val showWorkshopInfo:Input<Boolean> = Input.absent(),
  val translations:Input<TaskTypeTranslationsInput> = Input.absent(),
  val calculateQualityScore:Input<Boolean> = Input.absent(),
  val taskCompletionCriteria:Input<List<TaskCompletionCriteriaInput?>> = Input.absent(),
  val categorySlug:String,
  val canHaveExpenses:Input<Boolean> = Input.absent(),
  val eloExcludeReasons:Input<List<String>> = Input.absent()
) : InputType {
  /**
   * Each call returns a new marshaller that reads the current property values when marshal runs,
   * not when the marshaller is created.
   */
  override fun marshaller() = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("name", name)
      writer.writeString("defaultPriority", defaultPriority)
      writer.writeString("description", description)
      // An Input that is defined but holds null is still written as an explicit null, so absent
      // and null stay distinct for the server.
      if (instruction.defined) {
        writer.writeString("instruction", instruction.value)
      }
      if (closeTaskOnFieldsUpdates.defined) {
        // If the list value is null, writeList receives null instead of a ListWriter, which sends
        // a null list rather than an empty one.
        writer.writeList("closeTaskOnFieldsUpdates", closeTaskOnFieldsUpdates.value?.let { closeTaskOnFieldsUpdates ->
          InputFieldWriter.ListWriter { listItemWriter ->
            closeTaskOnFieldsUpdates.forEach {
              listItemWriter.writeString(it)
            }
          }
        })
      }
      writer.writeBoolean("isServiceType", isServiceType)
      writer.writeBoolean("isDamageInspectionType", isDamageInspectionType)
      if (locations.defined) {
        writer.writeList("locations", locations.value?.let { locations ->
          InputFieldWriter.ListWriter { listItemWriter ->
            locations.forEach {
              listItemWriter.writeString(it)
            }
          }
        })
      }
      if (questionnaire.defined) {
        writer.writeList("questionnaire", questionnaire.value?.let { questionnaire ->
          InputFieldWriter.ListWriter { listItemWriter ->
            questionnaire.forEach {
              // Each QuestionInput writes itself as a nested object through its own marshaller.
              listItemWriter.writeObject(it.marshaller())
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
        // A defined but null translations value passes null to writeObject.
        writer.writeObject("translations", translations.value?.marshaller())
      }
      if (calculateQualityScore.defined) {
        writer.writeBoolean("calculateQualityScore", calculateQualityScore.value)
      }
      if (taskCompletionCriteria.defined) {
        writer.writeList("taskCompletionCriteria", taskCompletionCriteria.value?.let { taskCompletionCriteria ->
          InputFieldWriter.ListWriter { listItemWriter ->
            taskCompletionCriteria.forEach {
              // The element type is nullable, so a null entry becomes a null object in the list
              // rather than being skipped.
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        })
      }
      // categorySlug is required and is written unconditionally, even though it comes after
      // several optional fields.
      writer.writeString("categorySlug", categorySlug)
      if (canHaveExpenses.defined) {
        writer.writeBoolean("canHaveExpenses", canHaveExpenses.value)
      }
      if (eloExcludeReasons.defined) {
        // Each reason is written as a plain string, in the list's own order.
        writer.writeList("eloExcludeReasons", eloExcludeReasons.value?.let { eloExcludeReasons ->
          InputFieldWriter.ListWriter { listItemWriter ->
            eloExcludeReasons.forEach {
              listItemWriter.writeString(it)
            }
          }
        })
      }
    }
  }
}
