/*
 * Wraps a source flow so each collect call starts a new collection of it, passed through
 * LoadingStateCollector for filtering.
 */
package feature.digitalfueling.RequestCode.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateFlow(
    private val source: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Only Loading states reach the collector
        source.collect(
            LoadingStateCollector<Any>(downstream = collector)
        )
    }
}
