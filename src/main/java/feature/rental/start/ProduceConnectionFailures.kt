/*
 * Turns connection-failure events from a dispatcher into a flow. Each collection subscribes a
 * callback that pushes into the channel, and closing the channel dismisses that subscription.
 */
package feature.rental.start

import common.net.Connectivity.ConnectionFailed
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import lib.util.DirectDispatch

suspend fun ProducerScope<ConnectionFailed>.produceConnectionFailures(
    dispatch: DirectDispatch,
) {
    // Subscribing here, inside the producer, gives every collection its own subscription.
    val subscription = dispatch.subscribe(
        ConnectionFailed::class.java,
        ConnectionFailedCallback(this)
    )

    // Suspends until the collector cancels or the channel closes, then unsubscribes so the
    // callback does not outlive the collection.
    awaitClose(ConnectionFailedUnsubscribe(subscription))
}

// Every connection failure dispatched while collected.
internal fun startFailureFlow(dispatch: DirectDispatch) = callbackFlow<ConnectionFailed> {
    produceConnectionFailures(dispatch)
}
