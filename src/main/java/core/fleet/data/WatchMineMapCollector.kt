/*
 * Adapts a downstream collector so that every received result keeps only the vehicles assigned to
 * the current user.
 */
package core.fleet.data

import com.melbebex.android.graphql.fragment.Vehicle
import core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class WatchMineMapCollector<T>(
    private val collector: FlowCollector<NetworkResult<List<Vehicle>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast requires every incoming value to be a vehicle-list result.
        collector.emit((value as NetworkResult<List<Vehicle>>).mapData(WatchMineVehicleFilter))
    }
}
