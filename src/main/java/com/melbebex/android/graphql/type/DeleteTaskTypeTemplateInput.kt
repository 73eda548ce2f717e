/*
 * Wraps one template id as a GraphQL input object whose only field is written with writeCustom as
 * the custom ID scalar type.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DeleteTaskTypeTemplateInput(val id: String) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("id", CustomType.ID, id)
    }
  }
}
