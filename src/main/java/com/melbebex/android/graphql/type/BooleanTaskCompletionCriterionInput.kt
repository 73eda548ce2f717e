/*
 * Serializes a boolean task-completion criterion: type, operand and targetValue are always
 * written, while message is added only when its Input is defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BooleanTaskCompletionCriterionInput(
  val type: String,
  val operand: String,
  val targetValue: Boolean,
  val message: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("type", type)
    writer.writeString("operand", operand)
    writer.writeBoolean("targetValue", targetValue)
    // An absent message leaves the key out; a defined message holding null is written with a null
    // value.
    if (message.defined) {
      writer.writeString("message", message.value)
    }
  }
}
