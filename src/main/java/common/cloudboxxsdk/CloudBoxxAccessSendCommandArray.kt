package common.cloudboxxsdk

import common.cloudboxxsdk.cbcommunication.CbCommand
import kotlinx.coroutines.flow.first

/**
 * Sends the given commands and suspends until the current state reports success for all of them.
 */
internal class CloudBoxxAccessSendCommandArray(
    private val access: CloudBoxxAccess,
    private val commands: Array<out CbCommand>
) {
    /**
     * Waiting begins only after sendCommand returns; the value it returns is not used.
     */
    suspend operator fun invoke() = access.bleCommunicator.sendCommand(*commands).let {
        // The predicate ignores the emitted value and checks the shared access.cbState against
        // every command.
        access.currentCbStateFlow.first { with(access) { cbState.success(*commands) } }
    }
}
