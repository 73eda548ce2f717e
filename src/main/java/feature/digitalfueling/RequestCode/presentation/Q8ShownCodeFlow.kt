/*
 * A cold flow that feeds the state source through Q8ShownCodeCollector on each collection, so only
 * Success responses reach the collector.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8ShownCodeFlow(private val source: Flow<Q8CodeFuellingState?>) :
    Flow<Q8CodeResponseDto?> {
    override suspend fun collect(collector: FlowCollector<Q8CodeResponseDto?>) {
        source.collect(Q8ShownCodeCollector(collector))
    }
}
