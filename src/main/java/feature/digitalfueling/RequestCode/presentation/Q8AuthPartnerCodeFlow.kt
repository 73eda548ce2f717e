/*
 * Presents a stream of fuelling states as a stream of auth partner codes. Each collection
 * subscribes to the upstream once and filters it through Q8AuthPartnerCodeFilter.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8AuthPartnerCodeFlow(
    private val upstream: Flow<Q8CodeFuellingState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(Q8AuthPartnerCodeFilter<String>(collector))
}
