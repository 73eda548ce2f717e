/*
 * A function object that reads a Task.CreatedBy through Task.CreatedBy.invoke, the same type that
 * TaskCreatedByMapper yields.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskCommentCreatedByReader : (ResponseReader) -> Task.CreatedBy {
  override fun invoke(reader: ResponseReader): Task.CreatedBy = Task.CreatedBy.invoke(reader)
}
