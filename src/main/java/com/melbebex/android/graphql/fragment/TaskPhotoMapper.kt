/*
 * Exposes Task.Photo.invoke as an Apollo ResponseFieldMapper, with run supplying the reader as the
 * receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskPhotoMapper : ResponseFieldMapper<Task.Photo> {
  override fun map(responseReader: ResponseReader): Task.Photo = responseReader.run {
    Task.Photo.invoke(this)
  }
}
