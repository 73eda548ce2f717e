package common.cow

import lib.logging.Log

/**
 * Only logs the error and does not rethrow it, so the caller continues.
 */
private suspend fun configureFailure(e: Throwable) {
    /** general error handler for unknown errors */
    Log.error(e, "configure failed - investigate potential fix")
}
