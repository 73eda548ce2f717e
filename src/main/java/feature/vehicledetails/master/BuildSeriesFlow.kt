/*
 * Turns master data into build-series strings, dropping any value whose details or build series is
 * null.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildSeriesFlow(private val source: Flow<VehicleMasterData>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(BuildSeriesNotNullCollector(collector))
    }
}
