/*
 * Logs a tracked error for a failed rental start, then cancels through cancelOnException.
 */
package feature.rental.start

import lib.logging.Log

internal fun StartRentalActivityModel.onStartFailure(throwable: Throwable) {
    Log.trackedError("start rental failed: $throwable")
    cancelOnException(throwable)
}
