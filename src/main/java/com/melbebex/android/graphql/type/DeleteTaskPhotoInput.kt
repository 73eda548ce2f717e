/*
 * Writes a task ID and a photo ID as two required plain-string fields of a GraphQL input object,
 * taskId first and then photoId.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DeleteTaskPhotoInput(val taskId: String, val photoId: String) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("taskId", taskId)
      writer.writeString("photoId", photoId)
    }
  }
}
