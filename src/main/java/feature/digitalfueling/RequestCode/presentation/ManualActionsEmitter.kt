package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any>.emitManualActions(
    model: Q8RequestCodeViewModel,
    action: Q8CodeFuellingState.Loading
) {
    // Only manualActionsFlow values are emitted here; the Loading state itself is not re-emitted.
    emitAll(model.manualActionsFlow)
}
