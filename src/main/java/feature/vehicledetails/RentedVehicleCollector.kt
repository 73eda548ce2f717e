package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector

class RentedVehicleCollector(private val model: VehicleDetailModel) : FlowCollector<Vehicle> {

    override suspend fun emit(value: Vehicle) {
        // Each emitted vehicle replaces the vehicle held in the model's state.
        model.update { copy(vehicle = value) }
    }
}
