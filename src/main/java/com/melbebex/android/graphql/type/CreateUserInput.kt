/*
 * Holds the fields for creating a user and writes them as a GraphQL input object through Apollo's
 * marshaller. Every field is non-nullable and always written, so each request carries all eight
 * keys.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateUserInput(
  val firstName: String,
  val lastName: String,
  val emailAddress: String,
  val status: String,
  val roles: List<String>,
  val locations: List<Int>,
  val homeLocation: Int,
  val vendorId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("firstName", firstName)
    writer.writeString("lastName", lastName)
    writer.writeString("emailAddress", emailAddress)
    writer.writeString("status", status)
    // Each role becomes one string item, in the list's order.
    writer.writeList("roles") { listItemWriter ->
      roles.forEach { value -> listItemWriter.writeString(value) }
    }
    // Location ids are written as integer items, unlike roles.
    writer.writeList("locations") { listItemWriter ->
      locations.forEach { value -> listItemWriter.writeInt(value) }
    }
    writer.writeInt("homeLocation", homeLocation)
    writer.writeString("vendorId", vendorId)
  }
}
