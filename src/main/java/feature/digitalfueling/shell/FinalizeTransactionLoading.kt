/*
 * Reducer that only sets loading to true and copies every other field unchanged.
 */
package feature.digitalfueling.shell

internal object FinalizeTransactionLoading : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            loading = true,
        )
}
