/*
 * Holds a required flag and a task ID for a GraphQL input object; the marshaller writes
 * disregardStatus as a boolean and then taskId as a plain string, with no optional fields.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DisregardVehicleStatusWhenStartingTaskInput(val disregardStatus: Boolean, val taskId: String) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeBoolean("disregardStatus", disregardStatus)
      writer.writeString("taskId", taskId)
    }
  }
}
