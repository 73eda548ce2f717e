/*
 * Holds optional number and boolean completion criteria, each an input type whose own marshaller
 * is nested under its key when defined. Either, both or neither may be written.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TaskCompletionCriteriaInput(
    val number: Input<NumberTaskCompletionCriterionInput?> = Input.absent(),
    val boolean_: Input<BooleanTaskCompletionCriterionInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (number.defined) {
      writer.writeObject("number", number.value?.marshaller())
    }
    if (boolean_.defined) {
      // The property boolean_ is written under the GraphQL key "boolean", and a defined null
      // passes writeObject null instead of a marshaller.
      writer.writeObject("boolean", boolean_.value?.marshaller())
    }
  }
}
