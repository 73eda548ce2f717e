/*
 * Maps each detail state from the source to its VIN and forwards only non-null VINs to the
 * collector.
 */
package feature.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

class UpdateVehicleVinFlow(private val source: Flow<VehicleDetailState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.mapNotNull { it.vin }.collect(collector)
    }
}
