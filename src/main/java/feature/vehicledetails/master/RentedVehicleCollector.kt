package feature.vehicledetails.master

import common.cow.vehicle.Vehicle

import kotlinx.coroutines.flow.FlowCollector

internal class RentedVehicleCollector(
    private val model: VehicleMasterModel,
) : FlowCollector<Vehicle> {
    override suspend fun emit(value: Vehicle) {
        // Replaces only rentedVehicle; all other fields keep their current values.
        model.update { data ->
            data.copy(
                rentedVehicle = value,
            )
        }
    }
}
