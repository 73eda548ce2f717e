/*
 * Builds the GraphQL input for unassigning a vehicle by vin, with an optional comment.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UnassignVehicleInput(
  val vin: String,
  val comment: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("vin", CustomType.ID, vin)
    // An absent comment is left out of the payload entirely, while a defined null is written as an
    // explicit null.
    if (comment.defined) {
            writer.writeString("comment", comment.value as String?)
    }
        }
}
