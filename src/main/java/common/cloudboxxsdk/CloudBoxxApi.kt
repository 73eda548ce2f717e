package common.cloudboxxsdk

import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cloudboxxsdk.cbstate.CbState
import kotlinx.coroutines.flow.Flow

/**
 * Interface to use with scooters which use 'cloudboxx connect'.
 * For details check [CloudBoxxApi.cloudboxxes], [CloudBoxxApi.stateFlow], [CloudBoxxApi.connect], [CloudBoxxApi.disconnect],
 * [CloudBoxxApi.sendCommand] and [CloudBoxxApi.resetKeyCardInformation].
 */
interface CloudBoxxApi {

    /**
     * This function is used to initially scan for available cloudboxxes.
     * ([CloudBoxxApi.stateFlow] will not emit any values, otherwise.)
     * Before this function is accessible ensure necessary runtime permissions are granted.
     * @param macAddress is an optional parameter, used to scan for one cloudboxx with matching mac address.
     * @return a cold flow which represents a list of devices found during Bluetooth scan. List will be emptied, if
     * this CloudBoxxSdk instance is connected to a CloudBoxx. Scan will only be performed, if collected.
     */
    fun cloudboxxes(
        macAddress: String? = null
    ): Flow<List<CloudBoxx>>

    /**
     *  Cloudboxx state flow. If connection[ConnectionData] was passed in [connect] call,
     *  new values are emitted on disconnection (state is reset)
     *  and on fully established connection with cloudboxx (first emit), either.
     *  If connection was established which allows sending commands to cloudboxx via BLE,
     *  the Bluetooth state is continuously emitted as [CbState].
     */
    fun stateFlow(): Flow<CbState>

    /**
     *  This function is only useful to call once after instantiation and initial permission grant of app.
     *  @param connectionData Connection data used for authentication. Required data is
     *  * [ConnectionData.cbIdHash]
     *  * [ConnectionData.keyCardPublicExponent]
     *  * [ConnectionData.keyCardModulus]
     *  * [ConnectionData.pin]
     *
     *  BLE authentication only succeeds, if passed [ConnectionData.pin] points to public key of passed
     *  [ConnectionData.cbIdHash] of cloudboxx and cloudboxx is scanned for and collected
     *  in currently running trigger of [cloudboxxes] within device radius.
     *  [stateFlow] will emit a first value at the end of Bluetooth authentication sequence.
     *  Connection has to be restored in coroutine, such that value of [stateFlow] is safe to use thereafter.
     */
    suspend fun connect(connectionData: ConnectionData)

    /**
     * Emits a flow emitting true, if a connection is established; emits false, if disconnection happens.
     */
    fun connectionFlow(): Flow<Boolean>

    /**
     *  If safe to use, stops cloudboxx connect Bluetooth communication and
     *  resets [stateFlow]. I.e. instance can first be used again after [connect] function is called.
     */
    suspend fun disconnect()

    /**
     * Invoking this method can be used in [stateFlow] to delete an obsolete key card of cloudboxx
     * if [ConnectionData.pin] of [connect] method points to public key of a key card, which has since been revoked.
     * Most likely this is the case, if [stateFlow] emits [CbState.ControlState.ERROR] with [CbState.ErrorReason.VERIFICATION]
     *
     * And clear keycard information later if [ConnectionData.pin] of [connect] method still points to public
     * key of a key card, which is put on cloudboxx but now is supposed to be cleared.
     * Later meaning, that once [stateFlow] emits the error described above,
     * the connection must first be restored with updated [connect] connection data.
     */
    suspend fun resetKeyCardInformation()

    /**
     * Utility function to easily send a command array.
     * @return after all commands have been successfully send via BLE and state is emitted,
     * which describes successful execution of last command, return CbState.
     */
    suspend fun secureVehicle(): CbState = sendCommandSequence(
        "secureVehicle",
        *arrayOf(
            CbCommand.CENTRAL_LOCK_CLOSE,
            CbCommand.IMMOBILIZER_LOCK
        )
    )

    /**
     * Use this method to send any valid command from [CbCommand] enumeration except selftest command.
     *
     * After the command has successfully been send via BLE,
     * state is emitted, which describes successful execution of command as [CbState].
     * Only after such state is emitted and success of command is confirmed, the coroutine returns.
     *
     * @param command to send.
     * @return only returns success response state of set call [CbCommand].
     */
    suspend fun sendCommand(command: CbCommand): CbState

    /**
     * Use this method to send arrays of frequently used commands based on overall success-state-check
     *
     * After the command has successfully been send via BLE,
     * state is emitted, which describes successful execution of command as [CbState].
     * Only after such state is emitted and success of command is confirmed, the coroutine returns.
     *
     * @param hint for verbose debugging. Each coroutine using this function should provide its function name.
     * @param command to send.
     * @return only returns success response state of last called [CbCommand].
     */
    suspend fun sendCommand(hint: String, vararg command: CbCommand): CbState

    /**
     * Sends a sequence of commands.
     * @param hint used for debugging
     * @param command commands to send
     * @return CbState success emission of last command
     */
    suspend fun sendCommandSequence(
        hint: String,
        vararg command: CbCommand
    ): CbState

    /**
     * Utility function to easily send a command array.
     * @return after all commands have been successfully send via BLE and state is emitted,
     * which describes successful execution of last command, return CbState.
     */
    suspend fun unsecureVehicle(): CbState = sendCommandSequence(
        "unsecureVehicle",
        *arrayOf(
            CbCommand.CENTRAL_LOCK_OPEN,
            CbCommand.IMMOBILIZER_UNLOCK
        )
    )
}
