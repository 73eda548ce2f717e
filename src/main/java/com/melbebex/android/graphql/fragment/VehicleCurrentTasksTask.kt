/*
 * Wraps Task's companion invoke as a function object that turns one ResponseReader into a Task.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Task

internal object VehicleCurrentTasksTask : Function1<ResponseReader,
    Task> {
  public override fun invoke(reader: ResponseReader): Task = Task.invoke(reader)
}
