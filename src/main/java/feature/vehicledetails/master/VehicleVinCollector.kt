/*
 * Forwards each record's VIN downstream; a record with a null VIN produces no emission at all.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.FlowCollector

class VehicleVinCollector(private val collector: FlowCollector<String>) : FlowCollector<VehicleMasterData> {
  override suspend fun emit(value: VehicleMasterData) {
    value.vin?.let { collector.emit(it) }
  }
}
