package feature.digitalfueling.shell

import kotlinx.coroutines.flow.update
import lib.logging.Log

internal suspend fun ShellFuelingModel.onRefreshGasStationsError(error: Throwable) {
    Log.error(error)
    // Station-load errors offer a retry and use LeaveOnCancel, whatever toDfError returned.
    val dfError = error.toDfError().copy(
        retryAsPositive = true,
        cancel = CancelMode.LeaveOnCancel,
    )
    data.update { state ->
        state.copy(
            loading = false,
            error = dfError,
        )
    }
}
