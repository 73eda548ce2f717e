/*
 * Listens on the dispatcher for eight event types and, after they have been quiet for five
 * seconds, publishes one UiEvent.SaveInstanceState through the same dispatcher. onCreate starts a
 * single coroutine in the class's auto-cancelling scope. That coroutine wraps each event type in a
 * callbackFlow subscription, then merges, debounces and collects the flows.
 */
package app.glue

import common.di.Component
import common.di.Cx
import core.cow.S2ISA
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

/**
 * Publishes a SaveInstanceState command for events which could change app state
 */
@Singleton
class AppSaveInstanceState @Inject constructor(
    private val dispatch: DirectDispatch
) : Component, AutoCancelCx by AutoCancelCx("AppSaveInstanceState") {
    /**
     * Collection starts only here, so nothing is published before onCreate runs.
     */
    override fun onCreate() {
        saveInstanceState()
    }

    /**
     * The job runs in the AutoCancelCx scope. Cancelling that scope closes every callbackFlow, and
     * each awaitClose then dismisses its subscription.
     */
    private fun saveInstanceState() = launch {
        // flowOn makes each subscription on Cx.main. The last three types drop an event equal to
        // the one before it, so a repeat does not restart the debounce timer.
        merge(
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_BLUETOOTH_TOKEN_UPDATE::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_RENT_ENDED::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_RENT_END_FAILED::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_RENT_STARTED::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_RENT_START_FAILED::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_STATE_SYNC::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main).distinctUntilChanged(),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_VEHICLES::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main).distinctUntilChanged(),
            callbackFlow { val c = dispatch.subscribe(S2ISA.ISA_VEHICLE_STATUS::class.java) {trySend(it)}; awaitClose { c.dismiss() } }.flowOn(Cx.main).distinctUntilChanged(),
        ).debounce(5000).collectLatest { // Avoid excessive calls if multiple events received in succession
            // Example: events at 0 s, 2 s and 4 s give one publish at about 9 s. As long as events
            // keep arriving less than 5 s apart, the publish keeps being postponed.
            Log.verbose { "additional SaveInstanceState" }
            dispatch.publish(UiEvent.SaveInstanceState)
        }
    }
}
