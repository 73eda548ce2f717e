/*
 * Exception handler installed in the communicator's scope: it logs each uncaught coroutine failure
 * and forwards it to the communicator's exception stream.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
internal class CbMockCommunicatorExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val communicator: CbMockCommunicator,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CloudBoxxLog.error(exception)
        // A missing or blank message falls back to the class name, e.g. "NullPointerException";
        // initCause keeps the original throwable attached.
        val bluetoothException = CbBluetoothException(exception.message.takeUnless { it.isNullOrBlank() } ?: exception.javaClass.simpleName)
        bluetoothException.initCause(exception)
        communicator.emitFailure(bluetoothException)
    }
}
