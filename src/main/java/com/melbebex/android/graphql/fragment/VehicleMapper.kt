/*
 * Parses a whole Vehicle for Apollo: map hands the ResponseReader to the Vehicle companion invoke
 * and returns its result.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class VehicleMapper : ResponseFieldMapper<Vehicle> {
  public override fun map(responseReader: ResponseReader): Vehicle =
      responseReader.let(Vehicle.Companion::invoke)
}
