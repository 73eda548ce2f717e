/*
 * Reducer that drops the stored error and copies every other field unchanged.
 */
package feature.digitalfueling.shell

internal object DismissErrorUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) = state.copy(error = null)
}
