/*
 * Reads one element of a TaskCompletionCriteriaStatus list: readObject opens the item as a nested
 * object and TaskCompletionCriteriaStatusReader builds it, with a result type that allows null.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.melbebex.android.graphql.TaskDetailsQuery.TaskCompletionCriteriaStatus

internal object TaskCompletionCriteriaStatusListItemReader :
    Function1<ListItemReader, TaskCompletionCriteriaStatus?> {
  override fun invoke(reader: ListItemReader): TaskCompletionCriteriaStatus? {
    return reader.readObject<TaskCompletionCriteriaStatus> { reader ->
      TaskCompletionCriteriaStatusReader.invoke(reader)
    }
  }
}
