/*
 * Exposes a flow of VehicleMasterData as a flow of Vehicle, collecting the source through
 * RentalStateVehicleCollector on every collect.
 */
package feature.vehicledetails.master

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RentalStateVehicleFlow(private val source: Flow<VehicleMasterData>) : Flow<Vehicle> {
  override suspend fun collect(collector: FlowCollector<Vehicle>) = source.collect(RentalStateVehicleCollector(collector))
}
