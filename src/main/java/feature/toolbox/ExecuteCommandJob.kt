package feature.toolbox

import common.cloudboxxsdk.cbcommunication.CbCommand

/**
 * Executes an EVA mode standard mode CbCommand.
 *
 * @receiver the EvaModeViewModel that executes the cbCommand.
 * @param cbCommand CbCommand that is executed.
 */
suspend fun EvaModeViewModel.executeCommandJob(cbCommand: CbCommand) = executeCommand(cbCommand)
