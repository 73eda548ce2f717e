/*
 * Passes only Loading states from an untyped stream to the wrapped collector and silently drops
 * every other value.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector<T>(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is Q8CodeFuellingState.Loading) {
            downstream.emit(value)
        }
    }
}
