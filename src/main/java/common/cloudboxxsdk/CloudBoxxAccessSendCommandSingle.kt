package common.cloudboxxsdk

import common.cloudboxxsdk.cbcommunication.CbCommand
import kotlinx.coroutines.flow.first

/**
 * Sends the given command and suspends until the current state reports its success.
 */
internal class CloudBoxxAccessSendCommandSingle(
    private val access: CloudBoxxAccess,
    private val command: CbCommand
) {
    suspend operator fun invoke() = access.bleCommunicator.sendCommand(command).let {
        // The wait ends at the first emission where the shared access.cbState marks this command
        // successful.
        access.currentCbStateFlow.first { access.isCommandSuccessful(command, access.cbState) }
    }
}
