/*
 * Implements the communicator over BLE scanning and a GATT connection, but answers commands
 * locally: sendCommand writes nothing to a device, READ_TAG yields a fixed tag after 500 ms, and
 * service discovery injects a fixed challenge plus a NO_ERROR debug state that marks the link
 * connected. Scan results flow from allCloudBoxxesCallback through the handle* methods into
 * foundCloudBoxxesList, which is republished as a copy to foundCloudBoxxes, while a cleaner
 * coroutine drops boxes unseen for 10 s. connect scans with specificDeviceCallback, and the first
 * result stops that scan and opens GATT with CbGattCallback(this), which reports back through
 * onDiscovered, onChanged, onEvent and onDisconnected. State lives in flows and plain fields
 * touched from the main-thread scope, and after onDestroy cancels that scope no new coroutines
 * run.
 */
package common.cloudboxxsdk.cbcommunication

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxLog
import common.cloudboxxsdk.CloudBoxxLog.toHexString
import common.cloudboxxsdk.ConnectionData
import common.cloudboxxsdk.cbcommunication.shared.CbAuthenticationTools
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout
import org.threeten.bp.Instant

/**
 * When bluetoothLeScanner is null, scanning and connecting do nothing; now is injectable so the
 * staleness check can be driven by a test clock.
 */
internal class CbMockCommunicator(
    context: Context,
    private val bluetoothLeScanner: BluetoothLeScanner? = null,
    private val now: () -> Instant = { Instant.now() },
) : CbCommunicator, CbGattContext {
    private var connectionData: ConnectionData? = null

    private val applicationContext = context.applicationContext

    override val isConnected: StateFlow<Boolean>
        get() = _isConnected.asStateFlow()

    private var bluetoothGatt: BluetoothGatt? = null
    // Holds the undo action for the current connection step: stopping the connect scan, or later
    // closing the GATT. Non-null means isConnecting is true.
    private var connecting: DisposableHandle? = null

    // MainScope supplies a SupervisorJob and the main dispatcher, so one failed child does not
    // cancel the others; uncaught failures reach the handler, which re-emits them on exception.
    private val coroutineScope: CoroutineScope =
        MainScope() +
            CbMockCommunicatorExceptionHandler(CoroutineExceptionHandler, this) +
            CoroutineName("CbCommunicator")

    // Last challenge bytes received; cleared on disconnect and only logged by the collector in
    // init.
    private val commandChallenge = MutableStateFlow<ByteArray?>(null)
    // Jobs are run one at a time from the head by the collector in init; each finished job is
    // removed, and the resulting new list value triggers the next run.
    private val gattJobQueue = MutableStateFlow<List<GattJob>>(emptyList())

    private val _foundCloudBoxxes = MutableStateFlow<List<CloudBoxx>>(emptyList())
    override val foundCloudBoxxes: StateFlow<List<CloudBoxx>>
        get() = _foundCloudBoxxes.asStateFlow()

    private val _isConnected = MutableStateFlow(false)

    // Late subscribers get up to the last 64 changes; the cache is reset on connect and disconnect
    // so a new session does not replay the previous one.
    private val _changedCharacteristics = MutableSharedFlow<BluetoothCharacteristic>(
        replay = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val changedCharacteristics: SharedFlow<BluetoothCharacteristic>
        get() = _changedCharacteristics.asSharedFlow()

    // With one extra slot and DROP_OLDEST, tryEmit never suspends or fails; if nobody is
    // collecting, the failure is dropped.
    private val _exception = MutableSharedFlow<CbBluetoothException>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val exception: SharedFlow<CbBluetoothException>
        get() = _exception.asSharedFlow()

    private val foundCloudBoxxesList = mutableListOf<CloudBoxx>()
    // Last time each qnr was reported as an ALL_MATCHES result; read by the cleaner job in
    // scanForAllDevices.
    private val foundCloudboxxesSeen = mutableMapOf<String, Instant>()

    private var foundCloudboxxesCleanerJob: Job? = null

    private var _isScanning = MutableStateFlow(false)
    override val isScanning: StateFlow<Boolean>
        get() = _isScanning.asStateFlow()

    private var shouldBeScanning = false

    private val allCloudBoxxesCallback = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            val macAddress = result?.device?.address ?: return
            // mock QNR derived from the MAC address
            val qnr = "MCK0" + macAddress.replace(":", "")
            val rssi = result.rssi

            when (callbackType) {
                ScanSettings.CALLBACK_TYPE_ALL_MATCHES -> handleAllMatches(qnr, rssi, macAddress)
                ScanSettings.CALLBACK_TYPE_FIRST_MATCH -> handleFirstMatch(qnr, rssi, macAddress)
                ScanSettings.CALLBACK_TYPE_MATCH_LOST -> handleMatchLost(qnr)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)

            emitFailure(DeviceScanFailed(errorCode))
        }
    }

    // Appended by onEvent and cleared before each queued job starts, so it holds only events since
    // the current job began.
    private val gattEvents = MutableStateFlow<List<CbGattEvent>>(emptyList())

    fun emitFailure(failure: CbBluetoothException) {
        _exception.tryEmit(failure)
    }

    override fun sendCommand(vararg command: CbCommand) {
        command.toList().forEach {
            mockRespond(it)
        }
    }

    // Returns the launched job for READ_TAG and null for every other command, so those get no
    // response; sendCommand ignores the return value.
    private fun mockRespond(command: CbCommand): Job? =
        when (command) {
            CbCommand.READ_TAG -> {
                CloudBoxxLog.info("mockRespond READ_TAG")

                coroutineScope.launch {
                    delay(500)
                    // The tag value is the UTF-8 bytes of the reversed fixed string, delivered
                    // through the same path as a device notification.
                    handleCharacteristicChanged(BluetoothCharacteristic(CbConfiguration.CarInformationService.KEY_CARD_TAG, "MCK0010203040506".reversed().toString().toByteArray()))
                }
            }

            else -> null
        }

    private val specificDeviceCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            CloudBoxxLog.info("onScanResult ${result?.device?.name}")
            CloudBoxxLog.info("onScanResult ${result?.device?.address}")
            CloudBoxxLog.info("onScanResult ${result?.device?.uuids?.map { it.uuid.name }}")
            CloudBoxxLog.info("onScanResult ${result?.rssi}")
            val device = result?.device ?: return
            // Disposes the scan handle first, because connectToBoxx replaces connecting with a
            // handle that closes the GATT instead.
            stopConnecting()
            connectToBoxx(device)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)

            emitFailure(DeviceScanFailed(errorCode))
        }
    }

    override fun connect(connectionData: ConnectionData) {
        CloudBoxxLog.info("connect $connectionData")
        // Clears replayed characteristics so subscribers of the new connection do not see old
        // values.
        _changedCharacteristics.resetReplayCache()

        this.connectionData = connectionData

        val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // An empty filter list matches any advertising device, so the first device seen is the one
        // connected.
        bluetoothLeScanner?.startScan(emptyList(), scanSettings, specificDeviceCallback)

        connecting = DisposableHandle {
            bluetoothLeScanner?.stopScan(specificDeviceCallback)
        }
    }

    override val isConnecting: Boolean
        get() = connecting != null

    override fun stopConnecting() {
        connecting?.dispose()
        connecting = null
    }

    override suspend fun disconnect() {
        sendCommand(CbCommand.TRIGGER_DISCONNECT)
        // mockRespond does nothing for TRIGGER_DISCONNECT, so this suspends until onDisconnected
        // or a DEBUG error sets the flag to false.
        _isConnected.first { isConnected -> !isConnected } // FIXME: timeout?

        _changedCharacteristics.resetReplayCache()

        gattJobQueue.update { emptyList() }

        bluetoothGatt?.close()
    }

    // macAddress is not used; every device seen is reported. A second call while already scanning
    // is ignored, so only one cleaner job exists.
    override fun scanForAllDevices(macAddress: String?) {
        if (_isScanning.value) {
            CloudBoxxLog.warn("ignore duplicate scanForAllDevices")
            return
        }

        CloudBoxxLog.info("scanForAllDevices")

        _isScanning.value = true
        shouldBeScanning = true

        val scanSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

        bluetoothLeScanner?.startScan(emptyList(), scanSettings, allCloudBoxxesCallback)

        // Every 10 s, removes boxes whose last ALL_MATCHES report is older than 10 s. E.g. a box
        // last seen at t=3 s is checked at t=20 s against the cutoff t=10 s and is removed.
        foundCloudboxxesCleanerJob = coroutineScope.launch {
            while (isActive) {
                delay(FOUND_CLOUDBOXXES_DELAY)
                val oldestInstant = now().minusMillis(FOUND_CLOUDBOXXES_DELAY)
                foundCloudboxxesSeen.forEach { pair ->
                    if (pair.value.isBefore(oldestInstant)) {
                        foundCloudBoxxesList.removeAll { it.qnr == pair.key }
                        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
                    }
                }
            }
        }
    }

    override fun stopScanningForAllDevices() {
        // Reset before the guard, so it is cleared even when no scan was running.
        shouldBeScanning = false

        if (!_isScanning.value) {
            CloudBoxxLog.warn("ignore stopScanningForAllDevices")
            return
        }

        CloudBoxxLog.info("stopScanningForAllDevices")

        _isScanning.value = false

        bluetoothLeScanner?.stopScan(allCloudBoxxesCallback)
        foundCloudboxxesCleanerJob?.cancel()
        foundCloudboxxesCleanerJob = null
    }

    override fun onDestroy() {
        CloudBoxxLog.info("onDestroy")
        foundCloudboxxesCleanerJob?.cancel()
        foundCloudboxxesCleanerJob = null
        coroutineScope.cancel()
    }

    override fun clearListOfFoundCloudBoxxes() {
        CloudBoxxLog.info("clearListOfFoundCloudBoxxes")
        foundCloudBoxxesList.clear()
        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
    }

    // Unlike handleAllMatches, this adds without checking for duplicates and does not record a
    // seen time.
    private fun handleFirstMatch(qnr: String, rssi: Int, macAddress: String) {
        CloudBoxxLog.info("found $qnr")
        val cloudBoxx = CloudBoxx(qnr, rssi, macAddress)
        foundCloudBoxxesList.add(cloudBoxx)
        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
    }

    // The seen time is refreshed on every report, even for boxes already listed, which keeps them
    // from being removed by the cleaner.
    private fun handleAllMatches(qnr: String, rssi: Int, macAddress: String) {
        foundCloudboxxesSeen[qnr] = now()

        if (foundCloudBoxxesList.any { it.qnr == qnr }) return
        CloudBoxxLog.info("found $qnr")
        val cloudBoxx = CloudBoxx(qnr, rssi, macAddress)
        foundCloudBoxxesList.add(cloudBoxx)
        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
    }

    private fun handleMatchLost(qnr: String) {
        CloudBoxxLog.info("lost $qnr")
        // Republishes only if something was actually removed, which avoids emitting an unchanged
        // list.
        val hasRemoved = foundCloudBoxxesList.removeAll { it.qnr == qnr }
        if (!hasRemoved) return
        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
    }

    private fun connectToBoxx(device: BluetoothDevice) {
        CloudBoxxLog.info("connectToBoxx $device")

        connecting = DisposableHandle {
            bluetoothGatt?.close()
        }

        // autoConnect false asks for a direct connection attempt; CbGattCallback reports back
        // through the CbGattContext methods of this class.
        bluetoothGatt = device.connectGatt(applicationContext, false, CbGattCallback(this))
    }

    // Resets all per-connection state so isConnecting and isConnected both read false afterwards,
    // which releases a pending disconnect.
    override fun onDisconnected() {
        connecting = null
        bluetoothGatt = null
        connectionData = null

        commandChallenge.value = null

        _isConnected.value = false
    }

    override fun onDiscovered(services: List<BluetoothGattService>) {
        handleServicesDiscovered(services)
    }

    private fun handleServicesDiscovered(services: List<BluetoothGattService>) {
        CloudBoxxLog.info("handleServicesDiscovered ${services.map { it.uuid.name }}")
        // Feeds fixed challenge bytes and a NO_ERROR debug value through the normal change
        // handler, so discovery alone completes the connection.
        handleCharacteristicChanged(BluetoothCharacteristic(CbConfiguration.CarInformationService.COMMAND_CHALLENGE, byteArrayOf(1, 2, 3, 4, 5, 6, 7)))
        handleCharacteristicChanged(BluetoothCharacteristic(CbConfiguration.CarInformationService.DEBUG, DebugCharacteristicState.NO_ERROR.byteArray))
    }

    override fun onChanged(characteristic: BluetoothCharacteristic) {
        handleCharacteristicChanged(characteristic)
    }

    // Challenge and DEBUG values are consumed here to drive connection state; any other
    // characteristic is forwarded to subscribers as a copy.
    private fun handleCharacteristicChanged(characteristic: BluetoothCharacteristic) {
        when (characteristic.uuid) {
            CbConfiguration.CarInformationService.COMMAND_CHALLENGE -> {
                CloudBoxxLog.verbose("COMMAND_CHALLENGE available")
                commandChallenge.value = characteristic.value
            }

            CbConfiguration.CarInformationService.DEBUG -> {
                val debugCharacteristic = CbAuthenticationTools.interpretDebugCharacteristic(characteristic.value)
                CloudBoxxLog.verbose("DEBUG update: $debugCharacteristic")

                when (debugCharacteristic) {
                    null -> return
                    // A null or initial value is ignored: it changes neither the connection state
                    // nor the failure stream.
                    DebugCharacteristicState.TOKEN_INITIAL_VALUE -> return

                    DebugCharacteristicState.NO_ERROR -> {
                        // Ends the connecting phase without disposing the handle, so the GATT
                        // stays open.
                        connecting = null
                        _isConnected.value = true
                    }

                    else -> {
                        CloudBoxxLog.error("DEBUG $debugCharacteristic")
                        emitFailure(TokenError(debugCharacteristic, characteristic.value))
                        _isConnected.value = false
                    }
                }
            }

            else -> {
                _changedCharacteristics.tryEmit(
                    BluetoothCharacteristic(
                        characteristic.uuid,
                        characteristic.value,
                    ),
                )
            }
        }
    }

    override fun onEvent(event: CbGattEvent) {
        gattEvents.update { it + event }
    }

    companion object {
        /**
         * Both the cleaner's period and the age after which an unseen box is dropped, in
         * milliseconds.
         */
        private const val FOUND_CLOUDBOXXES_DELAY = 10_000L
    }

    init {
        coroutineScope.launch {
            commandChallenge
                .collect {
                    CloudBoxxLog.verbose("command challenge: ${it?.toHexString()?.take(32)}")
                }
        }

        coroutineScope.launch {
            gattEvents.collect {
                CloudBoxxLog.verbose("gatt events: $it")
            }
        }

        coroutineScope.launch {
            gattJobQueue.collect {
                CloudBoxxLog.verbose("pending jobs: ${it.size}")
                if (it.isEmpty()) CloudBoxxLog.warn("EMPTY")
                val next = it.getOrNull(0) ?: return@collect

                // Events left over from before this job are logged, then discarded.
                if (gattEvents.value.isNotEmpty()) {
                    CloudBoxxLog.warn("clear ${gattEvents.value.size} gatt events: $gattEvents")
                }

                gattEvents.update { emptyList() }

                CloudBoxxLog.verbose("execute ${next.hint}")
                // Each job gets 3 s; a timeout or any other non-CbBluetoothException is wrapped by
                // its toString, while CbBluetoothException is emitted as is. Either way the job is
                // then removed, so one failure does not stall the queue.
                runCatching {
                    withTimeout(3000L) {
                        next.invoke()
                    }
                }
                    .also {
                        if (it.isFailure && it.exceptionOrNull() !is CbBluetoothException) {
                            emitFailure(CbBluetoothException(it.exceptionOrNull().toString()))
                        }
                    }
                    .onFailure {
                        if (it is CbBluetoothException) {
                            emitFailure(it)
                        }
                    }
                    .onFailure { CloudBoxxLog.error("job failed - emitting: $it") }
                CloudBoxxLog.verbose("remove executed ${next.hint}")
                gattJobQueue.update { list -> list.minus(next) }
            }
        }
    }
}
