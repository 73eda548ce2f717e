/*
 * Adapts Task to Apollo's ResponseFieldMapper interface; map hands the response reader to
 * Task.invoke and returns the result.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Task

class TaskFieldMapper : ResponseFieldMapper<Task> {
  override fun map(responseReader: ResponseReader): Task {
    return Task.invoke(responseReader)
  }
}
