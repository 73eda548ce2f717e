/*
 * Carries a task id and a photo upload as one GraphQL input object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UploadTaskPhotoInput(
  val taskId: String,
  val photo: FileUpload
) : InputType {
  /**
   * Each marshal writes taskId as an ID scalar, then photo as an UPLOAD scalar.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("taskId", CustomType.ID, taskId)
      writer.writeCustom("photo", CustomType.UPLOAD, photo)
  }
}
