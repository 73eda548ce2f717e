/*
 * Describes one sort criterion as GraphQL input; field_ goes out under the name "field", and order
 * as its raw string, so DESC becomes "desc".
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Sort(
  val field_: String,
  val order: SortingOrder
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeString("field", field_)
    it.writeString("order", order.rawValue)
  }
}
