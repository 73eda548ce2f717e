package feature.digitalfueling.shell

import lib.logging.Log

/**
 * Ends loading and shows the failure; the throwable is logged first.
 */
internal suspend fun ShellFuelingModel.onFinalizeTransactionError(it: Throwable) {
    Log.error(it)
    update { state ->
        state.copy(
            isLoading = false,
            error = it.toDfError(),
        )
    }
}
