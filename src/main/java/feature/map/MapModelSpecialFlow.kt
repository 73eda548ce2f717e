/*
 * Turns a flow of Unit into a flow of LocalSearchQuery: each collect subscribes upstream and
 * passes every emission through MapModelSpecialFlowCollector wrapping the downstream collector.
 */
package feature.map

import core.vehicles.LocalSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapModelSpecialFlow(private val upstream: Flow<Unit>) : Flow<LocalSearchQuery> {
    override suspend fun collect(collector: FlowCollector<LocalSearchQuery>) {
        upstream.collect(
            MapModelSpecialFlowCollector(collector)
        )
    }
}
