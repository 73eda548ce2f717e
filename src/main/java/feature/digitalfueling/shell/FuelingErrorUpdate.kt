/*
 * State change for a failed start: clears loading and stores the throwable's toDfError result.
 */
package feature.digitalfueling.shell

internal class FuelingErrorUpdate(
    private val error: Throwable,
) : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(current: ShellFuelingState) = current.copy(
        loading = false,
        error = error.toDfError()
    )
}
