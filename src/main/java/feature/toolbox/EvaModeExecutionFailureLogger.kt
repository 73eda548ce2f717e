package feature.toolbox

import lib.logging.Log

/** Reports a failed evac execution as a tracked error. */
internal suspend fun logEvaExecutionFailure(error: Throwable) {
    // Logged only, never rethrown, so the caller carries on afterwards.
    Log.trackedError("evac execution failed - ignored: $error")
}
