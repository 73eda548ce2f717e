/*
 * Subscribes a callback that sends each dispatched start-rent update into the producer's channel.
 * It then suspends in awaitClose and dismisses the subscription once the channel closes.
 */
package feature.rental.start

import feature.base.CowResponse.StartRentUpdate
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.util.DirectDispatch

suspend fun ProducerScope<StartRentUpdate>.produceStartRentUpdates(
    dispatch: DirectDispatch,
) {
    val subscription = dispatch.subscribe(
        StartRentUpdate::class.java,
        StartRentUpdateCallback(this)
    )

    awaitClose(StartRentUpdateUnsubscribe(subscription))
}
