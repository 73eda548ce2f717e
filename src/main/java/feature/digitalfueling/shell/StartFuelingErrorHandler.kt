/*
 * Logs a start failure, then writes it into model.data through FuelingErrorUpdate, leaving other
 * fields unchanged.
 */
package feature.digitalfueling.shell

import kotlinx.coroutines.flow.update
import lib.logging.Log

internal class StartFuelingErrorHandler(private val model: ShellFuelingModel) {
    fun handle(error: Throwable) {
        Log.error(error)
        model.data.update { FuelingErrorUpdate(error).invoke(it) }
    }
}
