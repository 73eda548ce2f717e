/*
 * Gives each reboot request a 30-second deadline: the request starts a timer that publishes a
 * TIMEOUT update when it runs out. An S2ISA reboot result is forwarded only if that timer is still
 * active, and then the timer is stopped.
 */
package core.cow.glue

import common.di.Component
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.RebootTriggerResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

@Singleton
class TriggerRebootTimeout @Inject constructor(private val dispatch: DirectDispatch): Component, AutoCancelCx by AutoCancelCx()  {

    /**
     * Null before the first request; afterwards it holds only the newest request's timer.
     */
    private var pendingCancel : Job? = null

    override fun onCreate() {
        dispatch.subscribe(CowRequest.TriggerReboot::class.java){
            pendingCancel?.cancel()
            // Report a timeout if no reboot result arrives in time
            pendingCancel = launch {
                delay(30000L)
                dispatch.publish(CowResponse.RebootTriggerUpdate(RebootTriggerResult.TIMEOUT))
            }
        }

        dispatch.subscribe(S2ISA.ISA_REBOOT_RESULT::class.java){
            // Late or unrequested reboot results are not forwarded.
            if(pendingCancel?.isActive == true) {
                dispatch.publish(CowResponse.RebootTriggerUpdate(it.rebootTriggerResult))
            }
            pendingCancel?.cancel()
        }
    }


}
