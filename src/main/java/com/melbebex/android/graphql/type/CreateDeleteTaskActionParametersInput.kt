/*
 * Builds the GraphQL input for a delete-task action's parameters and writes it through an Apollo
 * marshaller. taskTypeId is always written, and each Input-wrapped field is written only when it
 * is defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CreateDeleteTaskActionParametersInput(
  val taskTypeId: String,
  val tasksToBeClosed: Input<List<String>> = Input.absent(),
  val createOnly: Input<Boolean> = Input.absent(),
  val comment: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("taskTypeId", taskTypeId)
    if (tasksToBeClosed.defined) {
      // If the list is defined but null, an explicit null is sent; otherwise each element is
      // written as a string, in list order.
      writer.writeList("tasksToBeClosed", tasksToBeClosed.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem -> listItemWriter.writeString(listItem) }
        }
      })
    }
    if (createOnly.defined) {
      writer.writeBoolean("createOnly", createOnly.value)
    }
    if (comment.defined) {
      writer.writeString("comment", comment.value)
    }
  }
}
