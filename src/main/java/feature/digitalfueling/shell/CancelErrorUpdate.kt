/*
 * Reducer that clears the current error and copies every other field unchanged.
 */
package feature.digitalfueling.shell

internal object CancelErrorUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) = state.copy(error = null)
}
