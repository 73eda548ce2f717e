/*
 * Serializes the input for assigning a vehicle to a user; vin and userId are both written through
 * the ID custom scalar rather than as plain strings.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AssignVehicleInput(
  val vin: String,
  val userId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeCustom("vin", CustomType.ID, vin)
    writer.writeCustom("userId", CustomType.ID, userId)
  }
}
