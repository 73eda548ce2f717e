/*
 * Moves the flow back to step 1, station selection, and clears any previously selected station.
 */
package feature.digitalfueling.shell

internal object BackToStationSelection : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            step = ShellFuelingStep.STEP_1_SELECT_STATION,
            selected = null,
        )
}
