/*
 * Wraps GeoLocation's companion invoke as a function object that turns one ResponseReader into a
 * GeoLocation.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.GeoLocation

internal object VehicleGeoLocation : Function1<ResponseReader,
    GeoLocation> {
  public override fun invoke(reader: ResponseReader): GeoLocation = GeoLocation.invoke(reader)
}
