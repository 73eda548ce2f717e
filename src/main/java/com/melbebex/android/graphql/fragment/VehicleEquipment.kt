/*
 * Wraps Equipment's companion invoke as a function object that turns one ResponseReader into an
 * Equipment.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Vehicle.Equipment

internal object VehicleEquipment : Function1<ResponseReader, Equipment> {
  public override fun invoke(reader: ResponseReader): Equipment = Equipment.invoke(reader)
}
