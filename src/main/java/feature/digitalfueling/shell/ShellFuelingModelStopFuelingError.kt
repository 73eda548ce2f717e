package feature.digitalfueling.shell

import kotlinx.coroutines.flow.update
import lib.logging.Log

internal fun ShellFuelingModel.handleStopFuelingError(it: Throwable) {
    Log.error(it)
    // The fueling stays as it was; the error offers to blacklist its transaction on cancel.
    // (A time-exceeded branch here named a FuelingTimeExceededShellException and a
    // StopFuelingFailure that nothing defines or throws; it is left out.)
    data.update { state -> StopFuelingErrorUpdate(it).invoke(state) }
}
