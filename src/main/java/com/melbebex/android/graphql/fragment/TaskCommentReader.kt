/*
 * Builds a Task.Comment via Task.Comment.invoke, and TaskCommentListItemReader calls it once for
 * each list element.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskCommentReader : (ResponseReader) -> Task.Comment {
  override fun invoke(reader: ResponseReader): Task.Comment = Task.Comment.invoke(reader)
}
