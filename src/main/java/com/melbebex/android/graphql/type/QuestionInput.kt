/*
 * Wraps an optional single-choice question for GraphQL input and hands its fields to the nested
 * input's own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QuestionInput(
    val singleChoice: Input<SingleChoiceQuestionInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (singleChoice.defined) {
      // A defined null value passes a null marshaller, which writes an explicit null object.
      writer.writeObject("singleChoice", singleChoice.value?.marshaller())
    }
  }
}
