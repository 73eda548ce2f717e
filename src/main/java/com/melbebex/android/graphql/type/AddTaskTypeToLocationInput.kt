/*
 * Serializes the input for adding a task type to a location, writing taskTypeId and locationSlug
 * as plain strings, both always present.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AddTaskTypeToLocationInput(
  val taskTypeId: String,
  val locationSlug: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("taskTypeId", taskTypeId)
    writer.writeString("locationSlug", locationSlug)
  }
}
