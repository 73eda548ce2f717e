/*
 * Reducer for a pump timeout: it returns to step 2, pump-number entry, drops the fueling data, and
 * stores a USER_PUMP_TIMEOUT error converted by toBaseStateError.
 */
package feature.digitalfueling.shell

import feature.digitalfueling.shell.model.ErrorCode
import feature.digitalfueling.shell.model.toBaseStateError

internal object FuelingTimedOutUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            step = ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER,
            error = ShellFuelingError(
                dto = ErrorCode.USER_PUMP_TIMEOUT.toBaseStateError(),
            ),
            fueling = null,
        )
}
