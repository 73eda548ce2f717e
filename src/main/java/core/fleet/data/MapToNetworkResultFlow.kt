package core.fleet.data

import com.apollographql.apollo.api.Response
import core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each apollo response of the source flow into a network result
 */
class MapToNetworkResultFlow<D, T>(
    private val source: Flow<Response<D>>,
    private val map: (D) -> T
) : Flow<NetworkResult<T>> {

    /**
     * The source is collected anew on each collect call, and map runs once per response.
     */
    override suspend fun collect(collector: FlowCollector<NetworkResult<T>>) {
        source.collect(MapToNetworkResultCollector(collector, map))
    }
}
