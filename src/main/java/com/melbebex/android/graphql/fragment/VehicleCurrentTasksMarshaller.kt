/*
 * Writes each Task in list order through the task's own marshaller; a null list writes no items,
 * and a null Task passes null to writeObject.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.melbebex.android.graphql.fragment.Vehicle.Task

internal object VehicleCurrentTasksMarshaller : Function2<List<Task?>?, ListItemWriter, Unit> {
  public override fun invoke(value: List<Task?>?, listItemWriter: ListItemWriter) {
    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
