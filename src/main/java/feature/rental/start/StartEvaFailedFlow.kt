/*
 * Wraps DirectDispatch's callback subscription for StartEvaFailed responses in a cold Flow, so
 * each collector opens its own subscription and dismisses it on cancellation.
 */
package feature.rental.start

import feature.base.CowResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import lib.util.DirectDispatch

// Forwards every dispatched StartEvaFailed until the collector goes away.
internal fun startEvaFailedFlow(dispatch: DirectDispatch) = callbackFlow<CowResponse.StartEvaFailed> {
    val subscription = dispatch.subscribe(CowResponse.StartEvaFailed::class.java) {
        trySend(it)
    }
    // callbackFlow throws if its block returns without awaitClose.
    awaitClose { subscription.dismiss() }
}
