/*
 * Carries a new vendor's name, contact email, task type ids and location ids, and writes them as
 * one GraphQL input object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateVendorInput(
  val name: String,
  val contactEmailAddress: String,
  val taskTypeIds: List<String>,
  val lmmLocationIds: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    writer.writeString("contactEmailAddress", contactEmailAddress)
    writer.writeList("taskTypeIds") { listItemWriter ->
      taskTypeIds.forEach { value -> listItemWriter.writeString(value) }
    }
    // Location ids go out as integers while task type ids go out as strings, each in list order.
    writer.writeList("lmmLocationIds") { listItemWriter ->
      lmmLocationIds.forEach { value -> listItemWriter.writeInt(value) }
    }
  }
}
