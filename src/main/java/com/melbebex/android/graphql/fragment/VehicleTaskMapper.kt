/*
 * Exposes Task parsing through Apollo's ResponseFieldMapper interface; map hands the reader to the
 * Task companion invoke and returns its result.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Task

public class VehicleTaskMapper : ResponseFieldMapper<Task> {
  public override fun map(responseReader: ResponseReader): Task = responseReader.let(Task.Companion::invoke)
}
