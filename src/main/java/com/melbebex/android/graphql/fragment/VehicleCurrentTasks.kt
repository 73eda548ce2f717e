/*
 * Wraps the CurrentTasks companion invoke as a function object that turns one ResponseReader into
 * a CurrentTasks.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.CurrentTasks

internal object VehicleCurrentTasks : Function1<ResponseReader,
    CurrentTasks> {
  public override fun invoke(reader: ResponseReader): CurrentTasks = CurrentTasks.invoke(reader)
}
