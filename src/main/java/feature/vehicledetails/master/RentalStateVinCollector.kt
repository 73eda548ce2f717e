/*
 * Passes each master data record's VIN to the wrapped collector and silently skips records whose
 * VIN is null.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.FlowCollector

class RentalStateVinCollector(private val collector: FlowCollector<String>) : FlowCollector<VehicleMasterData> {
  override suspend fun emit(value: VehicleMasterData) {
    value.vin?.let { collector.emit(it) }
  }
}
