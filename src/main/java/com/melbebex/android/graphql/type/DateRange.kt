/*
 * Optional date bounds for a filter, written only when set.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DateRange(
  val from: Input<String> = Input.absent(),
  val to: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (from.defined) {
      writer.writeString("from", from.value)
    }
    if (to.defined) {
      writer.writeString("to", to.value)
    }
  }
}
