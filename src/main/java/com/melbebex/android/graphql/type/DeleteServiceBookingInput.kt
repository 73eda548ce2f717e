/*
 * Carries a single task ID into a GraphQL input object, written with writeCustom as the custom ID
 * scalar rather than as a plain string.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DeleteServiceBookingInput(val taskId: String) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("taskId", CustomType.ID, taskId)
    }
  }
}
