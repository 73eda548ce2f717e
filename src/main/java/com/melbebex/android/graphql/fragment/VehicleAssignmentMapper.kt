/*
 * Exposes Assignment parsing through Apollo's ResponseFieldMapper interface; map hands the reader
 * to the Assignment companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Assignment

public class VehicleAssignmentMapper : ResponseFieldMapper<Assignment> {
  public override fun map(responseReader: ResponseReader): Assignment =
      responseReader.let(Assignment.Companion::invoke)
}
