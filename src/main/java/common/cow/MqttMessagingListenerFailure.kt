/*
 * Logs a listener's throwable as an error and does not rethrow it.
 */
package common.cow

import lib.logging.Log

internal suspend fun Throwable.listenerFailed() {
    Log.error(this, "listener failed - ignored: $this")
}
