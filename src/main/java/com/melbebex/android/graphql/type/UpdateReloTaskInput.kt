/*
 * Describes a relocation task update as GraphQL input: an integer location, a task identifier
 * written as a custom scalar, and a target zone string.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateReloTaskInput(
  val locationId: Int,
  val taskId: String,
  val targetZone: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("locationId", locationId)
    writer.writeCustom("taskId", CustomType.ID, taskId)
    writer.writeString("targetZone", targetZone)
  }
}
