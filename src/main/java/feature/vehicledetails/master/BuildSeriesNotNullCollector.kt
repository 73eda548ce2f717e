/*
 * Forwards each value's build series downstream; values with null details or null build series
 * emit nothing.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.FlowCollector

class BuildSeriesNotNullCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<VehicleMasterData> {
    override suspend fun emit(value: VehicleMasterData) {
        value
            .details
            ?.buildSeries
            ?.let { collector.emit(it) }
    }
}
