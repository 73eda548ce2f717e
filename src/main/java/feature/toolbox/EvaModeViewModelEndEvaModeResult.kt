/*
 * Merges two dispatch subscriptions, one per response class, and returns whichever response
 * arrives first, with subscribing done on Cx.main.
 */
package feature.toolbox

import common.di.Cx
import feature.base.CowResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeoutOrNull

// Waits for the first EndEvaFailed or EndEvaSuccess response; null if none arrives within 5 seconds.
internal suspend fun EvaModeViewModel.endEvaModeResult(): CowResponse? {
    return withTimeoutOrNull(5000) {
        // merge collects both flows concurrently, so neither response type has to wait for the
        // other.
        merge(
            callbackFlow {
                val c = CowResponse.EndEvaFailed::class.java
                val subscription = dispatch.subscribe(c) { trySend(it) }
                // When first() gets a value or the timeout fires, both flows are cancelled and
                // this dismisses each subscription.
                awaitClose { subscription.dismiss() }
            }.flowOn(Cx.main),
            callbackFlow {
                val c = CowResponse.EndEvaSuccess::class.java
                val subscription = dispatch.subscribe(c) { trySend(it) }
                awaitClose { subscription.dismiss() }
            }.flowOn(Cx.main),
        ).first()
    }
}
