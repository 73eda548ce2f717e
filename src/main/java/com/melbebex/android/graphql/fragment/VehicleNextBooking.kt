/*
 * Wraps NextBooking's companion invoke as a function object that turns one ResponseReader into a
 * NextBooking.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.NextBooking

internal object VehicleNextBooking : Function1<ResponseReader,
    NextBooking> {
  public override fun invoke(reader: ResponseReader): NextBooking = NextBooking.invoke(reader)
}
