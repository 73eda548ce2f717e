/*
 * Exposes GeoLocation parsing through Apollo's ResponseFieldMapper interface; map hands the reader
 * to the GeoLocation companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.GeoLocation

public class VehicleGeoLocationMapper : ResponseFieldMapper<GeoLocation> {
  public override fun map(responseReader: ResponseReader): GeoLocation =
      responseReader.let(GeoLocation.Companion::invoke)
}
