/*
 * Carries the required vin string as the only GraphQL input field for a vehicle status refresh.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RefreshVehicleStatusInput(
    val vin: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("vin", vin)
  }
}
