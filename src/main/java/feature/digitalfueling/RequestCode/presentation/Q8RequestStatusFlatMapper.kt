/*
 * For a code string, requests that code's status through the view model's use case. Every result
 * is forwarded to the collector, and the call suspends until the status flow completes.
 */
package feature.digitalfueling.RequestCode.presentation

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class Q8RequestStatusFlatMapper(
    private val viewModel: Q8RequestCodeViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<NetworkResult<Q8CodeStatusResponseDto>>, value: String) =
        collector.emitAll(viewModel.usecase.requestQ8CodeStatus(value))
}
