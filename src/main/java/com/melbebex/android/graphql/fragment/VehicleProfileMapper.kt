/*
 * Exposes Profile parsing through Apollo's ResponseFieldMapper interface; map hands the reader to
 * the Profile companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Profile

public class VehicleProfileMapper : ResponseFieldMapper<Profile> {
  public override fun map(responseReader: ResponseReader): Profile =
      responseReader.let(Profile.Companion::invoke)
}
