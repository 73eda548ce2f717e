/*
 * Forwards every details DTO from the model's flow for the given VIN into the collector.
 */
package feature.vehicledetails.master

import common.cow.vehicle.IsaVehicleDetailsDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class VehicleDetailsFlowTransform(
    private val model: VehicleMasterModel,
) {
    suspend operator fun invoke(collector: FlowCollector<IsaVehicleDetailsDto>, vin: String) {
        val flow = model.details.flow(vin)
        // Suspends the caller until that flow completes.
        collector.emitAll(flow)
    }
}
