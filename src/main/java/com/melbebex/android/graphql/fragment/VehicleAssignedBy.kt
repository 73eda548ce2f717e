/*
 * Wraps AssignedBy's companion invoke as a function object that turns one ResponseReader into an
 * AssignedBy.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.AssignedBy

internal object VehicleAssignedBy : Function1<ResponseReader,
    AssignedBy> {
  public override fun invoke(reader: ResponseReader): AssignedBy = AssignedBy.invoke(reader)
}
