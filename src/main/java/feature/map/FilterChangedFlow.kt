/*
 * Turns filter-change events from the dispatcher into a flow, with one subscription for each
 * collector.
 */
package feature.map

import feature.base.UiEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import lib.util.DirectDispatch

fun DirectDispatch.filterChangedFlow(): Flow<UiEvent.FmmFilterChanged> = callbackFlow {
    val subscription = subscribe(UiEvent.FmmFilterChanged::class.java) { trySend(it) }
    // Dismissing on close stops delivery once the collector cancels.
    awaitClose { subscription.dismiss() }
}
