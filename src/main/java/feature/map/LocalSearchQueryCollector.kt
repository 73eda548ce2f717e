/*
 * Adapts a search-query collector to map states: each state's query text is wrapped in a search
 * query and passed downstream.
 */
package feature.map

import core.vehicles.LocalSearchQuery
import kotlinx.coroutines.flow.FlowCollector

private class LocalSearchQueryCollector(
    private val collector: FlowCollector<LocalSearchQuery>
) : FlowCollector<MapState> {
    override suspend fun emit(value: MapState) {
        val searchQuery = LocalSearchQuery(value.query)
        collector.emit(searchQuery)
    }
}
