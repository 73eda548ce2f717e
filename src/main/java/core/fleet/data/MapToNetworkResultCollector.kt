package core.fleet.data

import com.apollographql.apollo.api.Response
import core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Should be invoked on data flow collection, it is responsible for mapping an apollo response to network result
 */
class MapToNetworkResultCollector<D, T>(
    private val collector: FlowCollector<NetworkResult<T>>,
    private val map: (D) -> T
) : FlowCollector<Response<D>> {

    /**
     * Emits one result per response, in the order responses arrive.
     */
    override suspend fun emit(value: Response<D>) {
        // The with scope is needed because asNetworkResult is declared inside NetworkResult.
        val data = with(NetworkResult) { value.asNetworkResult() }.mapData(map)
        collector.emit(data)
    }
}
