/*
 * Writes a list of Value objects item by item, giving each element's marshaller to the list writer
 * in list order.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.melbebex.android.graphql.TaskDetailsQuery.Value

internal object QualityCheckFormValuesWriter : Function2<List<Value?>?, ListItemWriter, Unit> {
  override fun invoke(values: List<Value?>?, listItemWriter: ListItemWriter) {
    if (values != null)  {
      for (value: Value? in values) {
        // A null element passes null instead of a marshaller, and a null list writes no items at
        // all.
        listItemWriter.writeObject(value?.marshaller())
      }
    }
  }
}
