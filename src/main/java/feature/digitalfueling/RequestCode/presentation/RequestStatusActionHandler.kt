/*
 * Answers a RequestCodeStatus action by feeding the model's first state value through the mapper
 * chain and emitting whatever Q8CodeStatusActionFlow yields.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun FlowCollector<Any>.handleRequestStatus(
    model: Q8RequestCodeViewModel,
    action: Q8CodeFuelingActions.RequestCodeStatus
) {
    // take(1) ends the stateFlow collection after one value, and transformLatest cancels an
    // unfinished mapper block if another value arrives.
    emitAll(
        Q8CodeStatusActionFlow(
            Q8AuthPartnerCodeFlow(model.stateFlow.take(1))
                .transformLatest { Q8RequestStatusFlatMapper(model)(this, it) }
        )
    )
}
