/*
 * Reads one list element as a nullable Task, handing its nested fields to VehicleCurrentTasksTask,
 * so each item is parsed by that object.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.melbebex.android.graphql.fragment.Vehicle.Task

internal object VehicleCurrentTasksTasks : Function1<ListItemReader,
    Task?> {
  public override fun invoke(reader: ListItemReader): Task? = reader.readObject(VehicleCurrentTasksTask)
}
