/*
 * Serializes a quality-check form entry into GraphQL input with every field optional. Each field
 * is written only when defined, so an instance left at its defaults sends an empty object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QualityCheckFormInputType(
    val key: Input<String> = Input.absent(),
    val stringValue: Input<String> = Input.absent(),
    val intValue: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (key.defined) {
      writer.writeString("key", key.value)
    }
    // This check is independent of key and intValue, so any combination of the three fields can be
    // sent.
    if (stringValue.defined) {
      writer.writeString("stringValue", stringValue.value)
    }
    if (intValue.defined) {
      writer.writeInt("intValue", intValue.value)
    }
  }
}
