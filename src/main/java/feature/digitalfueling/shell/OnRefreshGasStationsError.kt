package feature.digitalfueling.shell

import lib.logging.Log

internal suspend fun ShellFuelingModel.onRefreshGasStationsError(error: Throwable) {
    Log.error(error)
    // Station-load errors are made dismissible and use LeaveOnCancel, whatever toDfError returned.
    val dfError = error.toDfError().copy(
        dismissible = true,
        cancelMode = CancelMode.LeaveOnCancel,
    )
    update { state ->
        state.copy(
            isLoading = false,
            error = dfError,
        )
    }
}
