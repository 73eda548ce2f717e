/*
 * Holds a user update as a GraphQL input object; marshaller writes every property under its own
 * key, in declaration order, when the Apollo client serializes the operation variables.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateUserInput(
  val id: String,
  val firstName: String,
  val lastName: String,
  val status: String,
  val roles: List<String>,
  val locations: List<Int>,
  val homeLocation: Int,
  val vendorId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Written as the ID custom scalar, not as a plain string.
    it.writeCustom("id", CustomType.ID, id)
    it.writeString("firstName", firstName)
    it.writeString("lastName", lastName)
    it.writeString("status", status)
    // Items keep list order; an empty list still writes the key.
    it.writeList("roles") { listItemWriter ->
      for (roles_item in roles) {
        listItemWriter.writeString(roles_item)
      }
    }
    it.writeList("locations") { listItemWriter ->
      for (locations_item in locations) {
        listItemWriter.writeInt(locations_item)
      }
    }
    it.writeInt("homeLocation", homeLocation)
    it.writeString("vendorId", vendorId)
  }
}
