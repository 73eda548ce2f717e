/*
 * Gives each force-position-update request a 120-second deadline: the request starts a timer that
 * publishes a FAILED result when it runs out. An incoming S2ISA result is forwarded only while
 * that timer is still active, and then the timer is stopped.
 */
package core.cow.bridge

import common.cow.misc.GenericEventResult
import common.di.Component
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

@Singleton
class IsaRequestForcePositionUpdateBridge @Inject constructor(private val dispatch: DirectDispatch): Component, AutoCancelCx by AutoCancelCx() {

    private var pendingCancel : Job? = null

    override fun onCreate() {
        dispatch.subscribe(CowRequest.ForcePositionUpdate::class.java){
            // A repeated request cancels the earlier timer, so only the newest request's deadline
            // counts.
            pendingCancel?.cancel()
            // Report a failure if no result arrives in time
            pendingCancel = launch {
                delay(120000L)
                dispatch.publish(CowResponse.ForcePositionUpdateResult(GenericEventResult.FAILED))
            }
        }

        dispatch.subscribe(S2ISA.ISA_REQUEST_FORCE_POSITIONUPDATE_RESULT::class.java){
            // Results that arrive with no active timer, such as after the timeout has fired, are
            // dropped.
            if(pendingCancel?.isActive == true) {
                dispatch.publish(CowResponse.ForcePositionUpdateResult(it.result))
            }
            pendingCancel?.cancel()
        }
    }

}
