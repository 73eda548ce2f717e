/*
 * Exposes NextBooking parsing through Apollo's ResponseFieldMapper interface; map hands the reader
 * to the NextBooking companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.NextBooking

public class VehicleNextBookingMapper : ResponseFieldMapper<NextBooking> {
  public override fun map(responseReader: ResponseReader): NextBooking =
      responseReader.let(NextBooking.Companion::invoke)
}
