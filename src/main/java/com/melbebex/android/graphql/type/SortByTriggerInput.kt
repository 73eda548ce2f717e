/*
 * Describes sorting by trigger as GraphQL input; field_ goes out as "field", and order is sent as
 * a plain integer, not a SortingOrder value.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SortByTriggerInput(
  val field_: String,
  val order: Int
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeString("field", field_)
    it.writeInt("order", order)
  }
}
