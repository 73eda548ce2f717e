/*
 * Wraps a source flow so each collect call starts a new collection of it, filtered through
 * RequestCodeActionCollector.
 */
package feature.digitalfueling.RequestCode.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestCodeActionFlow(
    private val source: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Only RequestCode actions reach the collector
        source.collect(
            RequestCodeActionCollector<Any>(downstream = collector)
        )
    }
}
