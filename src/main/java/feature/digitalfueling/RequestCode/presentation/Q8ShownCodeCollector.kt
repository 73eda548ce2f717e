/*
 * Narrows a stream of states to the responses of Success states. Every other state is dropped, so
 * downstream sees only shown codes.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import kotlinx.coroutines.flow.FlowCollector

internal class Q8ShownCodeCollector<T>(
    private val collector: FlowCollector<Q8CodeResponseDto?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val item = (value as Q8CodeFuellingState).let { it as? Q8CodeFuellingState.Success }?.response
        // A Success state whose response is null is dropped as well.
        if (item != null) {
            collector.emit(item)
        }
    }
}
