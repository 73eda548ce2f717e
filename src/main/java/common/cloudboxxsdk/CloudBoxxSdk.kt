/*
 * Runs a caller's suspend block against a fresh CloudBoxxAccess, tracking one active instance in a
 * process-wide atomic reference shared by all CloudBoxxSdk objects. A new use call swaps its
 * instance in and closes any previous one, and the finally step closes the instance even if the
 * block throws. The companion forwards two global flags to CloudBoxxAccess and CbRealCommunicator.
 */
package common.cloudboxxsdk

import android.content.Context

import common.cloudboxxsdk.cbcommunication.CbRealCommunicator

import java.util.concurrent.atomic.AtomicReference

class CloudBoxxSdk(private val context: Context) {
    /**
     * Creates a CloudBoxxAccess and keeps it open until the 'autoClosed' coroutine completes or throws.
     * A previously active instance is force closed first.
     */
    suspend fun <R>use(autoClosed: suspend (CloudBoxxApi) -> R): R {
        val accessApi = CloudBoxxAccess(context)

        active.getAndSet(accessApi)?.let {
            CloudBoxxLog.log(
                CloudBoxxLog.Level.WARN,
                null,
                "currently active CloudBoxxAccess instance found - force closing"
            )
            it.close()
            active.compareAndSet(it, null)
        }

        return try {
            autoClosed(accessApi)
        } finally {
            accessApi.close()
            // Clears the slot only if it still holds this instance, so one installed by a later
            // use call stays registered.
            active.compareAndSet(accessApi, null)
        }
    }

    companion object {
        private val active = AtomicReference<CloudBoxxAccess>(null)

        var mockScan: Boolean
            get() = CloudBoxxAccess.mockScan
            set(value) {
                CloudBoxxAccess.mockScan = value
            }
        var quickReconnect: Boolean
            get() = CbRealCommunicator.quickReconnect
            set(value) {
                CbRealCommunicator.quickReconnect = value
            }
    }

}
