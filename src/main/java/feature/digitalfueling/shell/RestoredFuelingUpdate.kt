/*
 * Reducer that stores the restored fueling state and jumps straight to step 3, fueling, leaving
 * selection and error untouched.
 */
package feature.digitalfueling.shell

import common.cow.digitalfueling.shell.DigitalFuelingRestoredState

internal class RestoredFuelingUpdate(private val restoredState: DigitalFuelingRestoredState) : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            step = ShellFuelingStep.STEP_3_FUELING,
            fueling = restoredState,
        )
}
