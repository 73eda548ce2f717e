/*
 * Reads one list element as a nested object, and TaskCommentReader then turns that object's reader
 * into a Task.Comment.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskCommentListItemReader : (ResponseReader.ListItemReader) -> Task.Comment {
  override fun invoke(reader: ResponseReader.ListItemReader): Task.Comment = reader.readObject(TaskCommentReader)
}
