/*
 * Reads a single list element as a nullable String, one call per item.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object VehicleEquipmentDevices : Function1<ListItemReader, String?> {
  public override fun invoke(reader: ListItemReader): String? = reader.readString()
}
