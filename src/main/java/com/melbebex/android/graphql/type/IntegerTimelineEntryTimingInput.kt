/*
 * Serializes a timing entry into GraphQL input: the marshaller always writes the required "from"
 * and "to" strings and the "value" integer.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class IntegerTimelineEntryTimingInput(
    val from: String,
    val to: String,
    val value: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("from", from)
    writer.writeString("to", to)
    writer.writeInt("value", value)
  }
}
