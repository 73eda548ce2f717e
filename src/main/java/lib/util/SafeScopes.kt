package lib.util

import common.di.Cx
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import lib.logging.Log

/**
 * Scopes whose jobs fail alone: a failing job is logged and its siblings and the scope go on.
 */
private fun safeScope(name: String, dispatcher: CoroutineDispatcher): CoroutineScope =
    CoroutineScope(SupervisorJob() + dispatcher + CoroutineName(name) + LoggingExceptionHandler(name))

private class LoggingExceptionHandler(private val name: String) :
    CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.error(exception, "$name: uncaught ${exception.messageOrName} - ignored")
    }
}

/** Runs on the main thread. */
fun SafeMainScope(name: String): CoroutineScope = safeScope(name, Cx.main)

/** Runs on a thread of its own, named [name], one job step at a time. */
fun SafeSingleScope(name: String): CoroutineScope =
    safeScope(name, Executors.newSingleThreadExecutor(NamedThreadFactory(name)).asCoroutineDispatcher())

/** Runs on the IO threads. */
fun SuperIoScope(name: String): CoroutineScope = safeScope(name, Cx.IO)

/** Runs on the main thread, at once when already there if [immediate]. */
fun SafeViewModelScope(name: String, immediate: Boolean): CoroutineScope =
    safeScope(name, if (immediate) Cx.mainImmediate else Cx.main)
