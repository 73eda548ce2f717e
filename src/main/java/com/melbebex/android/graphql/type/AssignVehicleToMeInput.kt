/*
 * Serializes the input for assigning a vehicle to the caller, holding only vin, which is written
 * as an ID custom scalar.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AssignVehicleToMeInput(
  val vin: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeCustom("vin", CustomType.ID, vin)
  }
}
