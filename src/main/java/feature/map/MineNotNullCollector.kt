/*
 * Unwraps network results for the mine pipeline and passes only non-null data downstream, so a
 * result whose data() is null is skipped without any signal.
 */
package feature.map

import core.network.NetworkResult
import core.vehicles.VehicleData

import kotlinx.coroutines.flow.FlowCollector

public class MineNotNullCollector(
    private val downstream: FlowCollector<List<VehicleData>>
) : FlowCollector<NetworkResult<List<VehicleData>>> {

    override suspend fun emit(value: NetworkResult<List<VehicleData>>) {
        value.data()?.let { downstream.emit(it) }
    }
}
