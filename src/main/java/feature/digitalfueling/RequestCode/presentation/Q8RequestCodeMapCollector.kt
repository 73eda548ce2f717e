/*
 * Maps each code-request network result to a fuelling action through the view model's
 * proceedCodeResponse, then emits that action downstream.
 */
package feature.digitalfueling.RequestCode.presentation

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.FlowCollector

internal class Q8RequestCodeMapCollector<T>(
    private val collector: FlowCollector<Q8CodeFuelingActions>,
    private val viewModel: Q8RequestCodeViewModel,
) : FlowCollector<NetworkResult<Q8CodeResponseDto>> {
    override suspend fun emit(value: NetworkResult<Q8CodeResponseDto>) {
        // Every upstream result gives exactly one emission, because nothing is filtered out here.
        viewModel.proceedCodeResponse(value).also { response -> collector.emit(response) }
    }
}
