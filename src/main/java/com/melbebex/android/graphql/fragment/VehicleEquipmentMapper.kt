/*
 * Exposes Equipment parsing through Apollo's ResponseFieldMapper interface; map hands the reader
 * to the Equipment companion invoke and returns its result unchanged.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Equipment

public class VehicleEquipmentMapper : ResponseFieldMapper<Equipment> {
  public override fun map(responseReader: ResponseReader): Equipment =
      responseReader.let(Equipment.Companion::invoke)
}
