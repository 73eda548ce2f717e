/*
 * Emits the VIN of each detail state from the source, skipping states whose VIN is null.
 */
package feature.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

class RentalVinFlow(private val source: Flow<VehicleDetailState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.mapNotNull { it.vin }
            .collect(collector)
    }
}
