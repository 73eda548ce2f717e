/*
 * Reducer that starts loading and clears any earlier error in the same copy.
 */
package feature.digitalfueling.shell

internal object StartLoadingStations : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            loading = true,
            error = null,
        )
}
