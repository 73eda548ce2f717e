/*
 * Forwards only RequestCodeStatus actions to the wrapped collector and silently drops every other
 * value it receives.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions

import kotlinx.coroutines.flow.FlowCollector

class RequestCodeStatusCollector<T>(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is Q8CodeFuelingActions.RequestCodeStatus) {
            downstream.emit(value)
        }
    }
}
