/*
 * Forwards only RequestCode actions to the wrapped collector; any other value, including other
 * action types, is silently dropped.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions

import kotlinx.coroutines.flow.FlowCollector

class RequestCodeActionCollector<T>(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is Q8CodeFuelingActions.RequestCode) {
            downstream.emit(value)
        }
    }
}
