/*
 * Reducer that sets error to null and keeps all other state fields.
 */
package feature.digitalfueling.shell

internal object ClearSendReportError : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) = state.copy(error = null)
}
