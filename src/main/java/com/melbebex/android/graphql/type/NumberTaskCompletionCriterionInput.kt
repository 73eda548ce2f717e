/*
 * Serializes a numeric completion criterion for a task into GraphQL input. The four required
 * fields are always written, and the optional message is sent only when the caller supplies it.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class NumberTaskCompletionCriterionInput(
    val type: String,
    val operand: String,
    val operator: String,
    val targetValue: Double,
    val message: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type)
    writer.writeString("operand", operand)
    writer.writeString("operator", operator)
    writer.writeDouble("targetValue", targetValue)
    // An absent message leaves the key out of the request entirely, while a defined null is
    // written as an explicit null.
    if (message.defined) {
      writer.writeString("message", message.value)
    }
  }
}
