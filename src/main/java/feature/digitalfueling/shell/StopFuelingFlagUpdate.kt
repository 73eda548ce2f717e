/*
 * Sets loading to true, the same effect as StartFuelingFlagUpdate.
 */
package feature.digitalfueling.shell

internal object StopFuelingFlagUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(current: ShellFuelingState) = current.copy(loading = true)
}
