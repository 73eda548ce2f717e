/*
 * Wraps a source flow of vehicle-list results so that collecting it passes each emission through
 * WatchMineMapCollector, which applies the current-user filter. Nothing runs until collect is
 * called, and each collect starts a new collection of the source.
 */
package core.fleet.data

import com.melbebex.android.graphql.fragment.Vehicle
import core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WatchMineMappedFlow(
    private val source: Flow<NetworkResult<List<Vehicle>>>
) : Flow<NetworkResult<List<Vehicle>>> {
    override suspend fun collect(collector: FlowCollector<NetworkResult<List<Vehicle>>>) {
        source.collect(WatchMineMapCollector(collector))
    }
}
