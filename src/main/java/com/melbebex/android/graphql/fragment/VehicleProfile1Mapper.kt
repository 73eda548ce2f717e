/*
 * Exposes Profile1 parsing through Apollo's ResponseFieldMapper interface; map hands the reader to
 * the Profile1 companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Profile1

public class VehicleProfile1Mapper : ResponseFieldMapper<Profile1> {
  public override fun map(responseReader: ResponseReader): Profile1 =
      responseReader.let(Profile1.Companion::invoke)
}
