/*
 * Writes each Double in list order through writeDouble; a null list writes no items, and the
 * element type does not allow nulls.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object VehicleGeoLocationMarshaller : Function2<List<Double>?, ListItemWriter, Unit> {
  public override fun invoke(value: List<Double>?, listItemWriter: ListItemWriter) {
    value?.forEach { value -> listItemWriter.writeDouble(value) }
  }
}
