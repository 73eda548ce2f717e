/*
 * Exposes AssignedBy parsing through Apollo's ResponseFieldMapper interface; map hands the reader
 * to the AssignedBy companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.AssignedBy

public class VehicleAssignedByMapper : ResponseFieldMapper<AssignedBy> {
  public override fun map(responseReader: ResponseReader): AssignedBy =
      responseReader.let(AssignedBy.Companion::invoke)
}
