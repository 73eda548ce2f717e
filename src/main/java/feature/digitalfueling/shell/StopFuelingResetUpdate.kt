/*
 * Returns to pump number entry and clears loading and fueling, but leaves any stored error
 * untouched.
 */
package feature.digitalfueling.shell

internal object StopFuelingResetUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(current: ShellFuelingState) = current.copy(
        step = ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER,
        loading = false,
        fueling = null,
    )
}
