/*
 * Sends an authenticated command to the COMMAND_PHONE characteristic and then waits for the next
 * command challenge. The current challenge is captured first. It is combined with the command and
 * the decoded session key into a safe command, which is written inside withAck. The code then
 * suspends until commandChallenge yields a different, non-null value. Capturing the challenge
 * before the write is what lets the final wait tell a new challenge from the one just consumed.
 */
package common.cloudboxxsdk.cbcommunication

import android.util.Base64
import common.cloudboxxsdk.CloudBoxxLog
import common.cloudboxxsdk.cbcommunication.shared.CbAuthenticationTools
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration
import kotlinx.coroutines.flow.first
import org.threeten.bp.Duration

internal suspend fun CbRealCommunicator.writeCommandAwaitingChallenge(
    hint: String,
    command: ByteArray
) {
    CloudBoxxLog.log(
        CloudBoxxLog.Level.INFO,
        null,
        "writeCommand COMMAND_PHONE: $hint=${with(CloudBoxxLog) { command.toHexString() }}"
    )
    val usedChallenge = commandChallenge.value
    // With no challenge, nothing is written and the failure goes through emitFailure, not an
    // exception.
    if (usedChallenge == null) {
        emitFailure(NoCommandChallenge)
        return
    }
    // A null result throws IllegalStateException before any write is attempted.
    val safeCommand =
        CbAuthenticationTools.generateSafeCommand(
            command,
            usedChallenge,
            Base64.decode(connectionData?.sessionKey, Base64.DEFAULT)
        )
            ?: error("null command")
    val start = now()
    withAck(hint) {
        val operatedCharacteristic = bluetoothGatt
            ?.getService(CbConfiguration.CarControlService.ID)
            ?.getCharacteristic(CbConfiguration.CarControlService.COMMAND_PHONE)
            ?: error("null service or characteristic")
        operatedCharacteristic.value = safeCommand
        bluetoothGatt?.writeCharacteristic(operatedCharacteristic)
        operatedCharacteristic
    }

    // Make sure we have a new command challenge
    CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "await new challenge")
    // first() suspends until the filter passes a non-null challenge whose bytes differ from
    // usedChallenge, then stops collecting.
    CbRealCommunicatorWriteCommandFilter(commandChallenge, usedChallenge).first()
    CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "got new challenge")
    val end = now()
    // The delta spans everything from just before the write through the ack to the arrival of the
    // new challenge.
    val delta = Duration.between(start, end)
    CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "challenge delta ${delta.toMillis()}ms")
}
