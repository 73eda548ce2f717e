/*
 * Builds a TaskCompletionCriteriaStatus from a ResponseReader through its invoke;
 * TaskCompletionCriteriaStatusListItemReader uses it for each list item.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.TaskCompletionCriteriaStatus

internal object TaskCompletionCriteriaStatusReader : Function1<ResponseReader, TaskCompletionCriteriaStatus> {
  override fun invoke(reader: ResponseReader): TaskCompletionCriteriaStatus {
    return TaskCompletionCriteriaStatus.invoke(reader)
  }
}
