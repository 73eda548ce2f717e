package common.cloudboxxsdk

import common.cloudboxxsdk.cbcommunication.ActionLog
import common.cloudboxxsdk.cbcommunication.CbBluetoothException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

// Races the completion against the first reported exception and the timeout;
// a timeout is logged and reported as a CbBluetoothException.
internal suspend fun <T> CloudBoxxAccess.executeWithTimeout(
        timeoutMillis: Long,
        actionLog: ActionLog,
        completion: suspend () -> T,
    ): T = coroutineScope {
    val deferredCompletion = async(start = CoroutineStart.LAZY) { completion() }
    // Only exceptions sent after this subscription opens can win the race.
    val subscription = exceptions.openSubscription()
    val result = try {
        select<Result<T>> {
            subscription.onReceive { Result.failure(it) } // wait for first exception
            deferredCompletion.onAwait { Result.success(it) }
            onTimeout(timeoutMillis) {
                Result.failure(CbBluetoothException("Timeout during $actionLog").apply { CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, this) })
            }
        }
    } finally {
        subscription.cancel()
    }
    // The losing completion is cancelled; otherwise coroutineScope would keep waiting for it after
    // an exception or timeout won.
    deferredCompletion.cancel()
    result.getOrThrow()
}
