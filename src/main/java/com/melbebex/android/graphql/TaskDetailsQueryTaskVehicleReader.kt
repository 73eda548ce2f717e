/*
 * Function object that reads a Vehicle from a ResponseReader by delegating to Vehicle.invoke.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Vehicle

internal object TaskVehicleReader : Function1<ResponseReader, Vehicle> {
  override fun invoke(reader: ResponseReader): Vehicle {
    return Vehicle.invoke(reader)
  }
}
