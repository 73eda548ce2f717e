/*
 * Adapts Task.TaskType.invoke to Apollo's ResponseFieldMapper, with run making the reader the
 * receiver passed on.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskTaskTypeMapper : ResponseFieldMapper<Task.TaskType> {
  override fun map(responseReader: ResponseReader): Task.TaskType = responseReader.run {
    Task.TaskType.invoke(this)
  }
}
