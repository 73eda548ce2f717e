package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RentedVehicleCollector(private val model: VehicleDetailModel) : FlowCollector<Vehicle> {

    override suspend fun emit(value: Vehicle) {
        // Each emitted vehicle replaces the rented vehicle held in the model's state.
        model.data.update { it.copy(rented = value) }
    }
}
