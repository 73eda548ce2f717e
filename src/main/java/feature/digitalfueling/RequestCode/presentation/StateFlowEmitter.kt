/*
 * Forwards every value of the model's stateFlow to this collector in order, suspending until that
 * flow completes.
 */
package feature.digitalfueling.RequestCode.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any>.emitStateFlow(
    model: Q8RequestCodeViewModel,
    action: Unit
) {
    emitAll(model.stateFlow)
}
