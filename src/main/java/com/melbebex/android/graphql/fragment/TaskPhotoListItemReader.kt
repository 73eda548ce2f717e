/*
 * Reads one list element as a nested object, and TaskPhotoReader then turns that object's reader
 * into a Task.Photo.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskPhotoListItemReader : (ResponseReader.ListItemReader) -> Task.Photo {
  override fun invoke(reader: ResponseReader.ListItemReader): Task.Photo = reader.readObject(TaskPhotoReader)
}
