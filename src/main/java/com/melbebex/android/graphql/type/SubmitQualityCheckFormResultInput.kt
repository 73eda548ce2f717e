/*
 * Carries a task ID and an optional list of quality-check form results. The marshaller writes the
 * ID as the ID scalar and nests each result's own marshaller inside a list writer.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Attributes for SubmitQualityCheckFormResult
 */
data class SubmitQualityCheckFormResultInput(
  val taskId: String,
  val results: Input<List<QualityCheckFormInputType?>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("taskId", CustomType.ID, taskId)
    if (results.defined) {
      // For a defined but null list, let yields null, so writeList gets null instead of a
      // ListWriter.
      writer.writeList("results", results.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // A null entry hands writeObject null rather than being skipped.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
  }
}
