/*
 * Reducer that stores the chosen station and advances to step 2, pump-number entry.
 */
package feature.digitalfueling.shell

internal class StationSelected(private val station: ShellStationData) : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            step = ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER,
            selected = station,
        )
}
