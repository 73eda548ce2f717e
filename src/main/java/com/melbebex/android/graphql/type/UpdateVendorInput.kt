/*
 * Carries a vendor update as a GraphQL input object: three string fields and two lists, task type
 * ids as strings and location ids as integers, written by marshaller when the Apollo client
 * serializes variables.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateVendorInput(
  val id: String,
  val name: String,
  val contactEmailAddress: String,
  val taskTypeIds: List<String>,
  val lmmLocationIds: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("id", id)
    it.writeString("name", name)
    it.writeString("contactEmailAddress", contactEmailAddress)
    it.writeList("taskTypeIds") { listItemWriter ->
      for (taskTypeIds_item in taskTypeIds) {
        listItemWriter.writeString(taskTypeIds_item)
      }
    }
    // Integers go out one item each, in list order.
    it.writeList("lmmLocationIds") { listItemWriter ->
      for (lmmLocationIds_item in lmmLocationIds) {
        listItemWriter.writeInt(lmmLocationIds_item)
      }
    }
  }
}
