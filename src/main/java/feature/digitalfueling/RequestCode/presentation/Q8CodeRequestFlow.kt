/*
 * A cold flow that maps fueling actions to request DTOs. Each collect call subscribes to the
 * source again and wraps the downstream collector in Q8CodeRequestCollector, which does the
 * conversion.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8CodeRequestFlow(
    private val source: Flow<Q8CodeFuelingActions?>,
    private val model: Q8RequestCodeViewModel,
) : Flow<Q8CodeRequestDto?> {
    override suspend fun collect(collector: FlowCollector<Q8CodeRequestDto?>) {
        source.collect(Q8CodeRequestCollector(collector, model))
    }
}
