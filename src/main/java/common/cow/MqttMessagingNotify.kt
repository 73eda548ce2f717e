/*
 * Calls every listener with the callback; the first exception stops the remaining calls and goes
 * to listenerFailed.
 */
package common.cow

import kotlinx.coroutines.CoroutineScope
import lib.util.tryCatching

internal suspend fun CoroutineScope.notifyListeners(
    listeners: Collection<Any?>,
    call: (Any?) -> Unit,
) = tryCatching {
    listeners.notifyEach(call)
}.onFailure { it.listenerFailed() }
