/*
 * Presents a flow of SearchVehiclesQuery results as a flow of vehicle-list results; every collect
 * starts a new collection of the source, wrapped around that downstream collector.
 */
package core.fleet.data

import com.melbebex.android.graphql.SearchVehiclesQuery
import com.melbebex.android.graphql.fragment.Vehicle
import core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApolloFleetRepositoryWatchPoolMap(
    private val source: Flow<NetworkResult<SearchVehiclesQuery.Data>>,
) : Flow<NetworkResult<List<Vehicle>>> {

    override suspend fun collect(collector: FlowCollector<NetworkResult<List<Vehicle>>>) {
        source.collect(ApolloFleetRepositoryWatchPoolMapCollector(collector))
    }
}
