/*
 * Logs uncaught coroutine failures and shows them as the model's error through ErrorShownUpdate.
 */
package feature.pairtag

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import lib.logging.Log

class InversPairingExceptionHandler(private val model: InversPairingActivityModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.error(exception)
        // A null or blank message falls back to the simple class name, for example
        // IllegalStateException.
        val errorMessage = exception.message?.takeIf { it.isNotBlank() } ?: exception::class.java.simpleName
        model.update { ErrorShownUpdate(errorMessage).invoke(this) }
    }
}
