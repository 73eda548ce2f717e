/*
 * Builds a Task.Photo via Task.Photo.invoke, and TaskPhotoListItemReader calls it once for each
 * list element.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskPhotoReader : (ResponseReader) -> Task.Photo {
  override fun invoke(reader: ResponseReader): Task.Photo = Task.Photo.invoke(reader)
}
