/*
 * Suspends until model.digitalFueling's awaitResult returns, then hands that result straight back
 * to the caller.
 */
package feature.digitalfueling.shell

import feature.digitalfueling.shell.model.ShellFuelingResult

internal class FuelingResultAwaiter(private val model: ShellFuelingModel) {
    suspend operator fun invoke(): ShellFuelingResult = model.digitalFueling.awaitResult()
}
