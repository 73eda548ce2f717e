/*
 * Sets loading to true and leaves every other state field as it was.
 */
package feature.digitalfueling.shell

internal object StartFuelingFlagUpdate : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(current: ShellFuelingState) = current.copy(loading = true)
}
