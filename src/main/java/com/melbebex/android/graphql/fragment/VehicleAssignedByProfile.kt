/*
 * Wraps Profile1's companion invoke as a function object that turns one ResponseReader into a
 * Profile1.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Profile1

internal object VehicleAssignedByProfile : Function1<ResponseReader,
    Profile1> {
  public override fun invoke(reader: ResponseReader): Profile1 = Profile1.invoke(reader)
}
