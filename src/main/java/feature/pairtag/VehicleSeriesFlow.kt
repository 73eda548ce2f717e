/*
 * Turns a source of vehicles into a flow of build series ids, and vehicles that lack a series
 * produce no emit.
 */
package feature.pairtag

import common.cow.vehicle.Vehicle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleSeriesFlow(
    private val source: Flow<Vehicle>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(VehicleSeriesCollector(collector))
    }
}
