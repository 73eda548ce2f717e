/*
 * A cold flow that runs each code response through Q8TimerActionCollector with the shared view
 * model, producing a timer update or an expiry action for every response.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8TimerActionFlow(
    private val source: Flow<Q8CodeResponseDto?>,
    private val model: Q8RequestCodeViewModel,
) : Flow<Q8CodeFuelingActions?> {
    override suspend fun collect(collector: FlowCollector<Q8CodeFuelingActions?>) {
        source.collect(Q8TimerActionCollector(collector, model))
    }

}
