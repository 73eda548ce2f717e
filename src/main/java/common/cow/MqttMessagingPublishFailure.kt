/*
 * Logs a failed publish as an error; the message is not resent.
 */
package common.cow

import lib.logging.Log

internal suspend fun Throwable.logPublishFailure() {
    Log.error(this, "publish failed - dropped")
}
