/*
 * Wraps the model's user-location flow in VehiclePairFlow and DistanceFlow with the given vehicle
 * coordinate and emits every result into the collector.
 */
package feature.vehicledetails.master

import common.cow.geo.GeoCoordinateDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DistanceFlowTransform(
    private val model: VehicleMasterModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Float>, vehicle: GeoCoordinateDto) {
        val source = model.userLocation.flow()
        val flow = DistanceFlow(
            VehiclePairFlow(source, vehicle),
        )
        // Suspends until that flow completes.
        collector.emitAll(flow)
    }
}
