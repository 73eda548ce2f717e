/*
 * Exposes the VIN of each master-data value as a string stream, dropping values whose VIN is null.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VinFlow(private val source: Flow<VehicleMasterData>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            VinNotNullCollector(
                collector = collector,
            )
        )
    }
}
