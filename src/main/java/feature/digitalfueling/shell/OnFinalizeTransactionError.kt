/*
 * Logs the throwable, then in one atomic update clears loading and stores its toDfError conversion
 * as the error.
 */
package feature.digitalfueling.shell

import kotlinx.coroutines.flow.update
import lib.logging.Log

internal suspend fun ShellFuelingModel.onFinalizeTransactionError(it: Throwable) {
    Log.error(it)
    data.update { state ->
        state.copy(
            loading = false,
            error = it.toDfError(),
        )
    }
}
