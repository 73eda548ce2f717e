/*
 * Wraps a flow of network results so that collectors see only non-null vehicle lists, and each
 * collection collects the source again through a new PoolNotNullCollector.
 */
package feature.map

import core.network.NetworkResult
import core.vehicles.VehicleData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PoolNotNullFlow(
    private val source: Flow<NetworkResult<List<VehicleData>>>
) : Flow<List<VehicleData>> {

    override suspend fun collect(collector: FlowCollector<List<VehicleData>>) {
        source.collect(
            PoolNotNullCollector(collector)
        )
    }
}
