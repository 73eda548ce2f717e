/*
 * Writes a list of QualityCheckForm objects in order, handing each element's marshaller to the
 * list item writer.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.melbebex.android.graphql.TaskDetailsQuery.QualityCheckForm

internal object TaskQualityCheckFormsWriter : Function2<List<QualityCheckForm?>?, ListItemWriter, Unit> {
  override fun invoke(values: List<QualityCheckForm?>?, listItemWriter: ListItemWriter) {
    if (values != null)  {
      for (value: QualityCheckForm? in values) {
        // A null element passes null rather than a marshaller, and a null list writes no items.
        listItemWriter.writeObject(value?.marshaller())
      }
    }
  }
}
