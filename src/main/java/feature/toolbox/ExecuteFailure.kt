/*
 * Sets the status to the command followed by FAILED, ignoring the throwable.
 */
package feature.toolbox

import common.cloudboxxsdk.cbcommunication.CbCommand

private suspend fun EvaModeViewModel.onExecuteFailed(
    cbCommand: CbCommand,
    e: Throwable
) {
    setStatus("$cbCommand FAILED")
}
