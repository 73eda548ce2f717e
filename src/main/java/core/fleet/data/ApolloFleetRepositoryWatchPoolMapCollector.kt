package core.fleet.data

import com.melbebex.android.graphql.SearchVehiclesQuery
import com.melbebex.android.graphql.fragment.Vehicle
import core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one result per upstream result, in order, transformed by poolVehiclesMapper through
 * mapData.
 */
class ApolloFleetRepositoryWatchPoolMapCollector(
    private val downstream: FlowCollector<NetworkResult<List<Vehicle>>>,
) : FlowCollector<NetworkResult<SearchVehiclesQuery.Data>> {

    override suspend fun emit(value: NetworkResult<SearchVehiclesQuery.Data>) {
        downstream.emit(value.mapData(poolVehiclesMapper))
    }
}
