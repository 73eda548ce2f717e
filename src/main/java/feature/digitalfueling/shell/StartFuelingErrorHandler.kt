package feature.digitalfueling.shell

import lib.logging.Log

internal class StartFuelingErrorHandler(private val model: ShellFuelingModel) {
    /**
     * Logs the error, then clears the busy flag and stores the converted error.
     */
    fun handle(error: Throwable) {
        Log.error(error)
        model.update { FuelingErrorUpdate(error).invoke(this) }
    }
}
