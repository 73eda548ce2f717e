/*
 * Wraps the one task ID needed to start a task, written as the GraphQL ID custom type.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StartTaskInput(
  val taskId: String
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeCustom("taskId", CustomType.ID, taskId)
  }
}
