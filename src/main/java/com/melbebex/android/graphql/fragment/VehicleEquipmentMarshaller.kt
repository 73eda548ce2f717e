/*
 * Writes each String in list order through writeString; a null list writes no items, while null
 * elements are passed on as they are.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object VehicleEquipmentMarshaller : Function2<List<String?>?, ListItemWriter, Unit> {
  public override fun invoke(value: List<String?>?, listItemWriter: ListItemWriter) {
    value?.forEach { value -> listItemWriter.writeString(value) }
  }
}
