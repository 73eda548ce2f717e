/*
 * Exposes Task.Comment.invoke as an Apollo ResponseFieldMapper, with run supplying the reader as
 * the receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskCommentMapper : ResponseFieldMapper<Task.Comment> {
  override fun map(responseReader: ResponseReader): Task.Comment = responseReader.run {
    Task.Comment.invoke(this)
  }
}
