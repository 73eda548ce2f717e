/*
 * Lazily wraps another flow: each collect subscribes upstream through a MapDataCollector, so
 * values are mapped as they arrive.
 */
package core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapDataFlow(
    private val flow: Flow<Any?>,
    private val map: (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(MapDataCollector(collector, map))
    }
}
