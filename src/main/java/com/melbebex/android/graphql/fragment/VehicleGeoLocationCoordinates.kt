/*
 * Reads a single list element as a nullable Double, one call per item.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object VehicleGeoLocationCoordinates : Function1<ListItemReader, Double?> {
  public override fun invoke(reader: ListItemReader): Double? = reader.readDouble()
}
