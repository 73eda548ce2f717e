/*
 * Logs any error raised while disconnecting, with no added message text.
 */
package common.cow

import lib.logging.Log

private suspend fun disconnectErrorHandler(e: Throwable) {
    Log.error(e)
}
