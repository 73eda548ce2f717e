/*
 * Forwards only the auth partner code carried by fuelling states and drops states that carry none.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import kotlinx.coroutines.flow.FlowCollector

internal class Q8AuthPartnerCodeFilter<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<Q8CodeFuellingState> {
    override suspend fun emit(value: Q8CodeFuellingState) {
        // A CodeExpired with a null response, or any state other than CodeExpired and Success,
        // yields null, so nothing is emitted.
        value.let { state ->
            when (state) {
                is Q8CodeFuellingState.Failure.CodeExpired -> state.response?.authPartnerCode
                is Q8CodeFuellingState.Success -> state.response.authPartnerCode
                else -> null
            }
        }?.also { collector.emit(it) }
    }
}
