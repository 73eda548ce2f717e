package common.cloudboxxsdk

import android.content.Context
import common.cloudboxxsdk.cbcommunication.ActionLog
import common.cloudboxxsdk.cbcommunication.CbBluetoothException
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cloudboxxsdk.cbcommunication.CbStateMapper
import common.cloudboxxsdk.cbstate.CbState
import common.cloudboxxsdk.cbstate.LockState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * This limit applies per attempt, so a retried command can take up to 32 s in total.
 */
private const val COMMAND_TIMEOUT_MILLIS = 16_000L
private const val CONNECTION_TIMEOUT_MILLIS = 24_000L

/**
 * Access to the functionality of a CloudBoxx.
 * One instance of [CloudBoxxAccess] corresponds to one BLE connection to one CloudBoxx.
 */
public class CloudBoxxAccess internal constructor(
    context: Context,
    internal val cbStateMapper: CbStateMapper = CbStateMapper(),
) : CloudBoxxApi {
    /**
     * Although lazy, this is read during construction by the initializers below, so the
     * communicator is always created with the instance.
     */
    internal val bleCommunicator by lazy {
        BleCommunicatorFactory(context)()
    }
    private val coroutineScope = MainScope()

    // save last found states reported from CloudBoxx to be used by commands
    internal var cbState = CbState()
        private set

    /**
     * Conflated, so it holds only the most recent exception.
     */
    internal val exceptions = ConflatedBroadcastChannel<CbBluetoothException>()
    private val currentFoundCloudBoxxes: StateFlow<List<CloudBoxx>> = bleCommunicator.foundCloudBoxxes

    /** state flow for changes in CbState */
    internal var currentCbStateFlow: Flow<CbState> =
        CloudBoxxAccessCbStateMap(bleCommunicator.changedCharacteristics, this).debounce(1000)

    private val isScanning: StateFlow<Boolean> = bleCommunicator.isScanning
    private val isConnected: StateFlow<Boolean> = bleCommunicator.isConnected

    init {
        observeBleFlows()
    }

    /** Establish the connection and wait for connected */
    override suspend fun connect(
        connectionData: ConnectionData,
    ): Unit {
        CloudBoxxLog.info("CB${hashCode()} connect $connectionData")

        executeWithTimeout(CONNECTION_TIMEOUT_MILLIS, ActionLog.CONNECT) {
            bleCommunicator.connect(connectionData)

            // Suspends until the communicator reports connected. The whole wait is bounded by the
            // 24 s connection timeout.
            isConnected.first { it }
            currentCbStateFlow
        }
    }

    /**
     * whether the app is currently connected to a CloudBoxx
     */
    override fun connectionFlow(): Flow<Boolean> = flow { emitAll(isConnected) }

    /** Returns a flow of information about the cloudBox. */
    override fun stateFlow(): Flow<CbState> = currentCbStateFlow

    /** Stops an initiated but not yet established connection. */
    public fun stopConnecting() {
        bleCommunicator.stopConnecting()
        // As on a disconnect, this drains a pending exception and resets cbState.
        resetConnectionData()
    }

    /** disconnect from CloudBoxx */
    override suspend fun disconnect(): Unit {
        return executeWithTimeout(CONNECTION_TIMEOUT_MILLIS, ActionLog.DISCONNECT) {
            CloudBoxxLog.info("CB${hashCode()} disconnect")
            bleCommunicator.disconnect()

            CloudBoxxLog.info("CB${hashCode()} await disconnected")
            // Fails with CbBluetoothException "Timeout during DISCONNECT" if isConnected is still true after 24 s.
            isConnected.first { !it }
        }
    }

    /**
     * Scan for CloudBoxxes current when the returned [Flow] is collected.
     * Scanning stops when the [Flow] is canceled (i.e., finishes collection).
     *
     * @param macAddress passed on to the scan of the communicator
     * @return Flow that emits the list of found devices.
     */
    override fun cloudboxxes(macAddress: String?): Flow<List<CloudBoxx>> {
        // onCompletion also runs on cancellation or error. Because the scan is shared, the first
        // collector to finish stops it for every collector.
        return startScanningForCloudBoxxes(macAddress)
            .onCompletion { stopScanningForCloudBoxxes() }
    }

    /**
     * Scan for CloudBoxxes.
     *
     * @param macAddress passed on to the scan of the communicator
     * @see stopScanningForCloudBoxxes
     */
    private fun startScanningForCloudBoxxes(
        macAddress: String?,
    ): Flow<List<CloudBoxx>> {
        // Only one scan runs at a time. A later caller reuses the running scan, and its macAddress
        // is ignored.
        if (!bleCommunicator.isScanning.value) {
            bleCommunicator.scanForAllDevices(macAddress)
        }
        return currentFoundCloudBoxxes
    }

    /**
     * Stop scanning for CloudBoxxes. This method always should be called if scanning for Cloudboxxes with the help
     * of [startScanningForCloudBoxxes] is no longer needed.
     *
     * @see startScanningForCloudBoxxes
     */
    private fun stopScanningForCloudBoxxes() {
        // When no scan is running there is nothing to stop, so repeated calls do nothing.
        if (!bleCommunicator.isScanning.value) return
        bleCommunicator.stopScanningForAllDevices()
        resetScanChannels()
    }

    public fun clearListOfFoundCloudBoxxes() {
        bleCommunicator.clearListOfFoundCloudBoxxes()
    }


    /**
     * Sends given [command] to the CloudBoxx
     * @param command the command to send
     */
    override suspend fun sendCommand(hint: String, vararg command: CbCommand): CbState {
        return autoRetry(hint, true) {
            CloudBoxxLog.info("CB${hashCode()} hint")

            executeWithTimeout(COMMAND_TIMEOUT_MILLIS, ActionLog.SEND_COMMAND) {
                CloudBoxxAccessSendCommandArray(this, command)()
            }
        }
    }

    override suspend fun sendCommandSequence(hint: String, vararg command: CbCommand): CbState  {
        // Commands go out one at a time, in order, each with its own timeout and retry. A state
        // that does not confirm a command is only logged and does not stop the sequence, but a
        // second timeout throws and skips the remaining commands.
        command.forEach {
            val result = sendCommand(hint, it)
            CloudBoxxLog.info("command ${it.name} of sequence sent with success ${result.success(it)}")
        }

        // Waits for a fresh emission of the debounced flow, so it returns only after the state has
        // been quiet for 1000 ms.
        return currentCbStateFlow.first()
    }

    /** checks this state for the result from the [command] */
    internal fun CbState.success(vararg command: CbCommand): Boolean = command.all {
        isCommandSuccessful(it, this)
    }

    /**
     * Sends given [command] to the CloudBoxx and returns the current [CbState] after the actual command.
     * If the command runs into a timeout, AND if the command is contained in [AUTO_RETRY],
     * the command is send again to the CloudBoxx. Otherwise a [kotlinx.coroutines.TimeoutCancellationException] is thrown.
     * @param command the command to send
     */
    override suspend fun sendCommand(command: CbCommand): CbState {
        return autoRetry(command.name, command in AUTO_RETRY) {
            CloudBoxxLog.info("CB${hashCode()} sendCommand $command")

            executeWithTimeout(COMMAND_TIMEOUT_MILLIS, ActionLog.SEND_COMMAND) {
                CloudBoxxAccessSendCommandSingle(this, command)()
            }
        }
    }

    /**
     * Retries at most once. A second timeout from block reaches the caller, and any exception
     * other than TimeoutCancellationException passes through without a retry.
     */
    private suspend fun <R> autoRetry(tag: String, allowRetry: Boolean = true, block: suspend () -> R): R {
        return try {
            block()
        } catch (e: TimeoutCancellationException) {
            CloudBoxxLog.error("$tag timed out - allowRetry=$allowRetry - $e")

            if (allowRetry) {
                block()
            } else {
                throw e
            }
        }
    }

    public suspend fun close() {
        CloudBoxxLog.info("CB${hashCode()} close")

        if (bleCommunicator.isScanning.value) {
            CloudBoxxLog.info("stopScanningForCloudBoxxes")
            // Each teardown step is wrapped on its own, so a failure is logged and the later
            // steps, including onDestroy and the scope cancellation, still run.
            runCatching {
                bleCommunicator.stopScanningForAllDevices()
            }.onFailure {
                CloudBoxxLog.error(it)
            }
        }
        if (bleCommunicator.isConnecting) {
            CloudBoxxLog.info("stopConnecting")
            runCatching {
                bleCommunicator.stopConnecting()
            }.onFailure {
                CloudBoxxLog.error(it)
            }
        }
        if (isConnected.value) {
            CloudBoxxLog.info("disconnect")
            runCatching {
                bleCommunicator.disconnect()
            }.onFailure {
                CloudBoxxLog.error(it)
            }
        }
        // Unlike disconnect(), this does not wait for isConnected to turn false. It pauses a fixed
        // 1000 ms before the communicator is destroyed.
        delay(1000)
        runCatching {
            bleCommunicator.onDestroy()
        }.onFailure {
            CloudBoxxLog.error(it)
        }
        // After this, exceptions are no longer forwarded and disconnects no longer reset cbState.
        coroutineScope.cancel()
    }

    /** observe Ble broadcast channels and connection state */
    private fun observeBleFlows() {

        bleCommunicator.exception
            .onEach {
                exceptions.trySend(it)
            }
            .launchIn(coroutineScope)

        // dropWhile skips the initial false values, so the reset runs only when a connection is
        // lost, not at startup before any connection exists.
        isConnected
            .dropWhile { !it }
            .filter { !it }
            .onEach { resetConnectionData() } // when disconnects: reset listener/collectors/etc
            .launchIn(coroutineScope)
    }


    /** drain  remaining scan results in the channels which might update and block the state */
    private fun resetScanChannels() {
        exceptions.openSubscription().apply { tryReceive().getOrNull() }.cancel()
    }

    /**
     * Drains a pending exception and resets [cbState] to default values.
     */
    private fun resetConnectionData() {
        // drain old state and events
        exceptions.openSubscription().apply { tryReceive().getOrNull() }.cancel()
        cbState = CbState()
    }

    override suspend fun resetKeyCardInformation() {
        // Clears only the tag UID. The rest of cbState keeps its values.
        cbState.keyCardInformation.tagUid = null
    }

    /**
     * The when is exhaustive over CbCommand, so a new command must be handled here. Lock and
     * immobilizer commands count as successful only when status1 reports the expected state, and a
     * null status1 counts as failure. All other commands always count as successful.
     */
    internal fun isCommandSuccessful(command: CbCommand, cbState: CbState): Boolean {
        return when (command) {
            CbCommand.TRIGGER_RELAY -> true
            CbCommand.TRIGGER_RELAY_EXTENDED -> true
            CbCommand.CENTRAL_LOCK_OPEN -> cbState.carInformation.status1?.centralLock == LockState.UNLOCKED
            CbCommand.CENTRAL_LOCK_CLOSE -> cbState.carInformation.status1?.centralLock == LockState.LOCKED
            CbCommand.IMMOBILIZER_UNLOCK -> cbState.carInformation.status1?.immobilizer == LockState.UNLOCKED
            CbCommand.IMMOBILIZER_LOCK -> cbState.carInformation.status1?.immobilizer == LockState.LOCKED
            CbCommand.READ_TAG -> true
            CbCommand.BOARD_RESET -> true
            CbCommand.TRIGGER_DISCONNECT -> true
            CbCommand.GSM_RESET -> true
            CbCommand.GPRS_RESET -> true
            CbCommand.BLE_RESET -> true
        }
    }

    /**
     * Times out only; the box's reported errors are not raced. The calls above use the fuller
     * [executeWithTimeout] of ExecuteWithTimeout.kt, which also ends early on the first error.
     */
    private suspend fun <T : Any?> executeWithPlainTimeout(
        timeoutMillis: Long,
        actionLog: ActionLog,
        completion: suspend () -> T,
    ): T  = coroutineScope {
        try {
            withTimeout(timeoutMillis) {
                val result: T = completion()
                result
            }
        } catch (e: TimeoutCancellationException) {
            throw e
        }
    }

    companion object {
        var mockScan = false

        private val AUTO_RETRY: Set<CbCommand> =
            setOf(
                CbCommand.CENTRAL_LOCK_CLOSE,
                CbCommand.CENTRAL_LOCK_OPEN,
                CbCommand.IMMOBILIZER_LOCK,
                CbCommand.IMMOBILIZER_UNLOCK,
            )
    }

}
