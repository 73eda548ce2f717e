/*
 * Wraps a NetworkError with a retry-as-positive flag and a cancel behaviour.
 */
package feature.digitalfueling.shell

import core.network.NetworkError

data class ShellFuelingError(
    val dto: NetworkError,
    val retryAsPositive: Boolean = false,
    val cancel: CancelMode = CancelMode.NoCancel
)
