/*
 * Wraps Profile's companion invoke as a function object that turns one ResponseReader into a
 * Profile.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Profile

internal object VehicleAssignmentProfile : Function1<ResponseReader, Profile> {
  public override fun invoke(reader: ResponseReader): Profile = Profile.invoke(reader)
}
