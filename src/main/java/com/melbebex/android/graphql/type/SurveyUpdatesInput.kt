/*
 * Holds survey changes in one optional collected flag. When it is absent the marshaller writes no
 * fields, and when it is defined its value is written, even if null.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SurveyUpdatesInput(
    val collected: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (collected.defined) {
      writer.writeBoolean("collected", collected.value)
    }
  }
}
