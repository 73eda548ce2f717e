/*
 * Adapts TaskCompletionCriteriaStatus to Apollo's ResponseFieldMapper interface; map forwards the
 * response reader to TaskCompletionCriteriaStatus.invoke and returns the built object unchanged.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.TaskCompletionCriteriaStatus

class TaskCompletionCriteriaStatusFieldMapper : ResponseFieldMapper<TaskCompletionCriteriaStatus> {
  override fun map(responseReader: ResponseReader): TaskCompletionCriteriaStatus {
    return TaskCompletionCriteriaStatus.invoke(responseReader)
  }
}
