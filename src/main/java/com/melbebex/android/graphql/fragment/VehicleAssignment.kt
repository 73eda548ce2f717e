/*
 * Wraps Assignment's companion invoke as a function object that turns one ResponseReader into an
 * Assignment.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Assignment

internal object VehicleAssignment : Function1<ResponseReader, Assignment> {
  public override fun invoke(reader: ResponseReader): Assignment = Assignment.invoke(reader)
}
