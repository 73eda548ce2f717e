package feature.digitalfueling.shell

internal class RestoreStateUpdate(private val savedState: ShellFuelingState) : (ShellFuelingState) -> ShellFuelingState {
    /**
     * Replaces the whole state with the saved one, but never restores loading as true.
     */
    override fun invoke(state: ShellFuelingState) = savedState.copy(loading = false)
}
