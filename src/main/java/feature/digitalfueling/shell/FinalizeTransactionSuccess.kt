/*
 * Finalizes the transaction through digitalFueling, logs it, then reports SUCCESS; if
 * finalizeTransaction throws, neither later step runs.
 */
package feature.digitalfueling.shell

import feature.digitalfueling.shell.model.ShellFuelingResult
import lib.logging.Log

internal suspend fun ShellFuelingModel.finalizeTransactionSuccess() {
    digitalFueling.finalizeTransaction()
    Log.info("finalizeTransaction success")
    onFuelingResult(ShellFuelingResult.SUCCESS)
}
