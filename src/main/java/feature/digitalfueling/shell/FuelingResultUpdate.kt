/*
 * Applies the startPumping outcome in one state copy: it sets the step, clears loading, and
 * overwrites fueling and error with the given values, even null ones.
 */
package feature.digitalfueling.shell

import common.cow.digitalfueling.shell.DigitalFuelingRestoredState

internal class FuelingResultUpdate(
    private val targetStep: ShellFuelingStep,
    private val state: DigitalFuelingRestoredState?,
    private val error: ShellFuelingError?,
) : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(current: ShellFuelingState) = current.copy(
        step = targetStep,
        loading = false,
        fueling = this.state,
        error = this.error,
    )
}
