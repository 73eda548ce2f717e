/*
 * Exposes CurrentTasks parsing through Apollo's ResponseFieldMapper interface; map hands the
 * reader to the CurrentTasks companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.CurrentTasks

public class VehicleCurrentTasksMapper : ResponseFieldMapper<CurrentTasks> {
  public override fun map(responseReader: ResponseReader): CurrentTasks =
      responseReader.let(CurrentTasks.Companion::invoke)
}
