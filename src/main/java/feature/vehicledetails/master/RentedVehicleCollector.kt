package feature.vehicledetails.master

import common.cow.vehicle.Vehicle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RentedVehicleCollector(
    private val model: VehicleMasterModel,
) : FlowCollector<Vehicle> {
    override suspend fun emit(value: Vehicle) {
        // Replaces only rented; all other fields keep their current values.
        model.data.update { data ->
            data.copy(
                rented = value,
            )
        }
    }
}
