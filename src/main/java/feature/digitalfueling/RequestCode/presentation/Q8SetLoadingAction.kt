/*
 * Emits a single SetLoading action to the given collector on each invocation.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.FlowCollector

private class Q8SetLoadingAction {
    suspend operator fun invoke(collector: FlowCollector<Q8CodeFuelingActions>) {
        collector.emit(Q8CodeFuelingActions.SetLoading)
    }
}
