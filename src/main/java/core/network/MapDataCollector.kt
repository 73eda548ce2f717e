/*
 * Forwards each value to the wrapped collector after applying map through NetworkResult.mapData.
 */
package core.network

import kotlinx.coroutines.flow.FlowCollector

internal class MapDataCollector(
    private val collector: FlowCollector<Any?>,
    private val map: (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-NetworkResult value fails this cast and throws.
        collector.emit(((value as NetworkResult<Any?>).mapData(map)))
    }
}
