package feature.vehicledetails.master

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector

class RentalStateVehicleCollector(private val collector: FlowCollector<Vehicle>) : FlowCollector<VehicleMasterData> {
  override suspend fun emit(value: VehicleMasterData) {
    // Master data without a rented vehicle is dropped instead of being emitted as null.
    value.rented?.let { collector.emit(it) }
  }
}
