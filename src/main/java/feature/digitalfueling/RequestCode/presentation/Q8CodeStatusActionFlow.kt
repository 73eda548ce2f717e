/*
 * Presents a stream of code-status network results as a stream of fuelling actions. Each
 * collection subscribes to the upstream once, and Q8CodeStatusActionFilter decides which results
 * become actions.
 */
package feature.digitalfueling.RequestCode.presentation

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8CodeStatusActionFlow(
    private val upstream: Flow<NetworkResult<Q8CodeStatusResponseDto>>,
) : Flow<Q8CodeFuelingActions> {
    override suspend fun collect(collector: FlowCollector<Q8CodeFuelingActions>) =
        upstream.collect(Q8CodeStatusActionFilter<Q8CodeFuelingActions>(collector))
}
