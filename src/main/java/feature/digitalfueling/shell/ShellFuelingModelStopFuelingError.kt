package feature.digitalfueling.shell

import lib.logging.Log

internal fun ShellFuelingModel.handleStopFuelingError(it: Throwable) {
    Log.error(it)
    update {
        // A time-exceeded stop clears the error and marks the fueling as failed instead; a null
        // fueling stays null.
        when (it) {
            is FuelingTimeExceededShellException -> copy(
                error = null,
                fueling = fueling?.copy(failure = StopFuelingFailure.FUELING_TIME_EXCEEDED)
            )
            else -> copy(error = it.toDfError())
        }
    }
}
