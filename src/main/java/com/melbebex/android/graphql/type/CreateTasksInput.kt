/*
 * Wraps a list of TaskInput values as a GraphQL input whose tasks field is always written, even
 * when empty. Each task is serialized as a nested object by its own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CreateTasksInput(
  val tasks: List<TaskInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeList("tasks") { listItemWriter: InputFieldWriter.ListItemWriter ->
      tasks.forEach { listItemValue ->
        listItemWriter.writeObject(listItemValue.marshaller())
      }
    }
  }
}
