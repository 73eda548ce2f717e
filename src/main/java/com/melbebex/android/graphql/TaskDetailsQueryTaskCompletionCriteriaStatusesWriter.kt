/*
 * Writes a list of TaskCompletionCriteriaStatus objects in order, passing each element's
 * marshaller to the list item writer.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.melbebex.android.graphql.TaskDetailsQuery.TaskCompletionCriteriaStatus

internal object TaskCompletionCriteriaStatusesWriter :
    Function2<List<TaskCompletionCriteriaStatus>?, ListItemWriter, Unit> {
  override fun invoke(values: List<TaskCompletionCriteriaStatus>?, listItemWriter: ListItemWriter) {
    // A null list writes nothing; the element type is non-null, so each element supplies its own
    // marshaller with no null check.
    if (values != null)  {
      for (value: TaskCompletionCriteriaStatus in values) {
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
}
