/*
 * Exposes Task.Fragments parsing through Apollo's ResponseFieldMapper interface; map hands the
 * reader to the Fragments companion invoke and returns whatever it builds.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Task

public class VehicleTaskFragmentsMapper : ResponseFieldMapper<Task.Fragments> {
  public override fun map(responseReader: ResponseReader): Task.Fragments =
      responseReader.let(Task.Fragments.Companion::invoke)
}
