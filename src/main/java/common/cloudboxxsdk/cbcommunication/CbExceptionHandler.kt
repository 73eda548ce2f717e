/*
 * Acts as a coroutine exception handler that logs any uncaught exception and reports it through
 * the communicator's emitFailure as a CbBluetoothException, so coroutine crashes surface as
 * Bluetooth failures.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CbExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val communicator: CbRealCommunicator,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, exception)
        // Falls back to the class's simple name when the message is null or blank, e.g. a bare
        // IllegalStateException gives "IllegalStateException".
        val msg = exception.message?.takeIf { it.isNotBlank() } ?: exception::class.java.simpleName
        val failure = CbBluetoothException(msg)
        // Keeps the original exception as the cause so its stack trace stays reachable.
        failure.initCause(exception)
        communicator.emitFailure(failure)
    }
}
