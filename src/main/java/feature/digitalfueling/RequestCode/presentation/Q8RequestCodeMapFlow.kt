/*
 * Adapts a stream of code-request network results into a stream of fuelling actions. Each
 * collection subscribes to the upstream and sends every result through Q8RequestCodeMapCollector,
 * which maps it using the view model held here.
 */
package feature.digitalfueling.RequestCode.presentation

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8RequestCodeMapFlow(
    private val upstream: Flow<NetworkResult<Q8CodeResponseDto>>,
    private val viewModel: Q8RequestCodeViewModel,
) : Flow<Q8CodeFuelingActions> {
    override suspend fun collect(collector: FlowCollector<Q8CodeFuelingActions>) =
        upstream.collect(Q8RequestCodeMapCollector<Q8CodeFuelingActions>(collector, viewModel))
}
