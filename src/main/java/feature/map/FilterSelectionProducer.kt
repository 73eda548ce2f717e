/*
 * Turns dispatched filter-selection events into a channel producer and keeps the subscription for
 * as long as the channel stays open.
 */
package feature.map

import feature.base.UiEvent

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import lib.util.DirectDispatch

public class FilterSelectionProducer(
    private val dispatch: DirectDispatch
) {

    public suspend fun ProducerScope<UiEvent.FilterSelectionChanged>.produce() {
        val subscription = dispatch.subscribe(
            UiEvent.FilterSelectionChanged::class.java
        ) {
            // trySend never suspends, so an event the channel cannot accept is dropped.
            trySend(it)
        }

        awaitClose { subscription.dismiss() }
    }
}
