/*
 * Describes one option of a single-choice question as GraphQL input: text is always written, and
 * weight only when defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SingleChoiceQuestionInput(
  val text: String,
  val weight: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller() = InputFieldMarshaller {
    it.writeString("text", text)
    // With the default Input.absent(), no weight field is written at all.
    if (weight.defined) {
      it.writeInt("weight", weight.value)
    }
  }
}
