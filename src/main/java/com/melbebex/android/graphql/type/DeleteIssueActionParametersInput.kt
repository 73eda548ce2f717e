/*
 * Writes one required string field named type into a GraphQL input object; the marshaller sends it
 * as a plain string with no optional fields.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DeleteIssueActionParametersInput(val type: String) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("type", type)
    }
  }
}
