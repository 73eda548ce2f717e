/*
 * Reducer that moves back to step 2, pump-number entry, without changing other fields.
 */
package feature.digitalfueling.shell

internal object ReturnToPumpNumberUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) = state.copy(step = ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER)
}
