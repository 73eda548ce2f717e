/*
 * Builds a GraphQL input object from a required _id string and an optional collected flag, which
 * defaults to Input.absent().
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EndRentalSurveyStatusInput(val _id: String, val collected: Input<Boolean> = Input.absent()) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("_id", _id)
      // An absent input leaves the key out entirely, but a defined input whose value is null still
      // writes the key with an explicit null.
      if (collected.defined) {
        writer.writeBoolean("collected", collected.value)
      }
    }
  }
}
