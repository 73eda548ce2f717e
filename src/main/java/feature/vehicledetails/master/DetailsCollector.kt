/*
 * Writes each received details DTO into the model's shared state through an atomic update, leaving
 * other fields unchanged.
 */
package feature.vehicledetails.master

import common.cow.vehicle.IsaVehicleDetailsDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DetailsCollector(private val model: VehicleMasterModel) : FlowCollector<IsaVehicleDetailsDto> {
    override suspend fun emit(value: IsaVehicleDetailsDto) {
        model.data.update { it.copy(details = value) }
    }
}
