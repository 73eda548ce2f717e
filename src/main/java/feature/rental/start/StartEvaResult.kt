/*
 * Bridges dispatch callbacks into flows so a caller can wait for one rental-start response. Each
 * of the two response types gets its own callback flow, subscribed on the main context. A progress
 * response updates Eva visibility before it is returned, and the first message of either type ends
 * the wait.
 */
package feature.rental.start

import common.di.Cx
import feature.base.CowResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import lib.util.DirectDispatch

// Forwards every dispatched message of the given type until the channel closes.
private suspend fun <T : Any> ProducerScope<T>.forwardAll(
    dispatch: DirectDispatch,
    type: Class<T>
) {
    dispatch.subscribe(type) {
        trySend(it)
    }.run {
        awaitClose {
            dismiss()
        }
    }
}

// Returns whichever of the two responses arrives first.
suspend fun <P : CowResponse, R : CowResponse> StartRentalActivityModel.startEvaResult(
    progressType: Class<P>,
    resultType: Class<R>
): CowResponse = coroutineScope {
    // first() cancels the merged flows after one item, so awaitClose runs in both and both
    // subscriptions are dismissed.
    merge(
        callbackFlow {
            forwardAll(dispatch, progressType)
        }.flowOn(Cx.main).onEach { startRentalEvaVisibility(it) },
        callbackFlow {
            forwardAll(dispatch, resultType)
        }.flowOn(Cx.main)
    ).first()
}
