/*
 * Works like FuelingErrorUpdate, but the converted error also carries CancelMode.BlacklistOnCancel
 * in its cancel field.
 */
package feature.digitalfueling.shell

internal class StopFuelingErrorUpdate(
    private val error: Throwable,
) : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(current: ShellFuelingState) = current.copy(
        loading = false,
        error = error.toDfError().copy(cancel = CancelMode.BlacklistOnCancel),
    )
}
