/*
 * Logs a throwable as an error with no extra message text.
 */
package common.cow

import lib.logging.Log

internal suspend fun Throwable.logReleaseError() {
    Log.error(this)
}
