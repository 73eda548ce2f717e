/*
 * Drives the Android side of a Bluetooth LE link to a CloudBoxx device. It scans for boxes to list
 * them, or scans for one box by QNR and optional MAC, and then opens a GATT connection to it.
 * After service discovery it enables notifications, writes the Base64 token in parts and waits for
 * a command challenge; connection success or failure is read from the DEBUG characteristic. All
 * GATT operations go through gattJobQueue, which runs them one at a time. Each operation waits for
 * its acknowledgement to arrive in gattEvents. Once onDisconnected has set defunct, the instance
 * refuses further connects, scans and queued jobs.
 */
package common.cloudboxxsdk.cbcommunication

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import android.util.Base64

import common.cloudboxxsdk.BuildConfig
import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxLog
import common.cloudboxxsdk.ConnectionData
import common.cloudboxxsdk.cbcommunication.shared.CbAuthenticationTools
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration.CarControlService
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration.CarInformationService

import java.util.UUID

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

import org.threeten.bp.Instant

/**
 * The scanner may be null, and then no scan starts and writeValue only logs. The now clock
 * timestamps GATT acks and scan sightings, so it sets both ack matching and how quickly found
 * boxes age out.
 */
class CbRealCommunicator(
    context: Context,
    private val bluetoothLeScanner: BluetoothLeScanner? = null,
    internal val now:()->Instant = { Instant.now() },
) : CbCommunicator, CbGattContext {

    companion object {
        /**
         * Global switch. When true, connectToBoxx stores each device in btCache and connect reuses
         * a cached device instead of scanning.
         */
        var quickReconnect = false
        /**
         * A valid QNR is exactly 16 uppercase hex characters. For example, 0123456789ABCDEF
         * passes, but lowercase letters or 15 characters fail.
         */
        private val CLOUDBOXX_QNR_REGEX = Regex("^[0-9A-F]{16}\$")
        /**
         * Time writeCommand holds the job queue after reading STATUS_1, so the next queued job
         * starts at least this long after a command.
         */
        private const val SEND_COMMAND_TIMEOUT_MILLIS = 3_000L
        /**
         * Used as both the cleaner's period and the age limit: a box not reported by an
         * all-matches result within the last 10 s is removed.
         */
        private const val FOUND_CLOUDBOXXES_DELAY = 10_000L

        /**
         * Lives in the companion, so every instance in the process shares it; keyed by MAC address
         * and never pruned here.
         */
        private val btCache = mutableMapOf<String, BluetoothDevice>() // for quick reconnect
    }

    private val applicationContext = context.applicationContext
    // Main-thread scope for all internal collectors and the cleaner job; uncaught errors are
    // logged instead of crashing, and onDestroy cancels it.
    private val coroutineScope = MainScope() + CoroutineExceptionHandler { _, throwable ->
        CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, throwable)
    } + CoroutineName("CbCommunicator")
    // Holds whatever undoes the current connection step: stopping the targeted scan, or later
    // closing the GATT. Non-null means isConnecting is true.
    private var connecting: DisposableHandle? = null // cancels an ongoing connection attempt

    internal var connectionData: ConnectionData? = null
    internal var bluetoothGatt: BluetoothGatt? = null
    private var shouldBeScanning = false // true during scanForAllDevices without stopScanningForAllDevices afterwards
    private var foundCloudboxxesCleanerJob:Job?=null
    internal var defunct = false // true after onDisconnected; state-writing callbacks then only log and return
    // Latest challenge notified by the box. startAuthentication waits for it to become non-null,
    // and onDisconnected resets it to null.
    internal val commandChallenge = MutableStateFlow<ByteArray?>(null)
    // Pending GATT jobs in arrival order; jobs are appended by addToJobQueue and the list is
    // emptied by disconnect.
    internal val gattJobQueue = MutableStateFlow(listOf<GattJob>())

    init {
        coroutineScope.launch {
            commandChallenge.collect {
                CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "commandChallenge $it")
            }
        }
        coroutineScope.launch {
            gattEvents.collect {
                CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "gattEvents $it")
            }
        }
        coroutineScope.launch {
            gattJobQueue.collect {
                // Logs only when jobs are backed up, meaning more than the one currently being
                // handled.
                if (it.size > 1) {
                    val joined = it.joinToString(prefix = "[", postfix = "]") { job -> job.hint }
                    CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "$this gattJobQueue: $joined")
                }
            }
        }
        // Runs the queued GATT jobs one at a time.
        coroutineScope.launch {
            gattJobQueue.collect(PendingJobCollector(this@CbRealCommunicator, this))
        }
    }

    // ------ interface ------

    private val _foundCloudBoxxes = MutableStateFlow<List<CloudBoxx>>(listOf())
    // Every change publishes a fresh copy of foundCloudBoxxesList, so collectors never see the
    // mutable list itself.
    override val foundCloudBoxxes: StateFlow<List<CloudBoxx>> = _foundCloudBoxxes.asStateFlow()
    private val _isConnected = MutableStateFlow(false)
    override val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()
    override val isConnecting: Boolean
        get() = connecting != null

    // Replays the last 64 non-control characteristic changes to new collectors, dropping the
    // oldest; connect and disconnect clear the replay so old values do not leak into a new
    // session.
    private val _changedCharacteristics = MutableSharedFlow<BluetoothCharacteristic>(replay = 8 * 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val changedCharacteristics: SharedFlow<BluetoothCharacteristic> = _changedCharacteristics.asSharedFlow()

    // With one extra slot and DROP_OLDEST, tryEmit never suspends or fails; a slow collector sees
    // only the newest failure, and with no collector the failure is lost.
    private val _exception = MutableSharedFlow<CbBluetoothException>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val exception: SharedFlow<CbBluetoothException> = _exception.asSharedFlow()

    // ------ externals ------

    private val foundCloudBoxxesList = mutableListOf<CloudBoxx>()
    // Last all-matches sighting time per QNR, read by the cleaner job. Entries are overwritten on
    // each sighting but never removed.
    private val foundCloudboxxesSeen = mutableMapOf<String,Instant>()

    private var _isScanning = MutableStateFlow(false)
    override val isScanning = _isScanning.asStateFlow()

    // Runs the current undo step (stop scan or close GATT) and forgets it; safe to call when
    // nothing is pending.
    override fun stopConnecting() {
        connecting?.dispose()
        connecting = null
    }

    // Ignored once defunct. Otherwise either reconnects straight from btCache or starts a
    // low-latency scan whose first hit is handled by specificDeviceCallback.
    override fun connect(connectionData: ConnectionData) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT connect $connectionData")
            return
        }

        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "connect $connectionData")
        // Drops characteristics replayed from a previous session before this connection starts.
        _changedCharacteristics.resetReplayCache()
        this.connectionData = connectionData

        // check for reconnect
        val mac = connectionData.mac
        // The cache is only consulted when quickReconnect is on and the MAC is known; a cache miss
        // falls through to scanning.
        if (quickReconnect && mac != null) {
            val btDevice = btCache[mac]
            if (btDevice != null) {
                CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "reconnect ${btDevice.address}")
                connectToBoxx(btDevice)
                return
            }
        }

        // first time, scan for device

        // always filter by QNR, additionally by MAC address when known
        val filter = ScanFilter.Builder().setDeviceName(connectionData.qnr).apply {
            // Adding the address narrows the match to one physical device carrying that QNR name.
            mac?.let {
                setDeviceAddress(it)
            }
        }.build()

        val settings = ScanSettings.Builder().setScanMode( ScanSettings.SCAN_MODE_LOW_LATENCY).build()

        // Undoes any earlier attempt first, so at most one targeted scan or pending GATT is owned
        // at a time.
        connecting?.dispose()
        bluetoothLeScanner?.startScan(listOf(filter), settings, specificDeviceCallback)
        // Until a device is found, stopConnecting stops this scan; connectToBoxx later replaces
        // the handle with one that closes the GATT.
        connecting = DisposableHandle {
            bluetoothLeScanner?.stopScan(specificDeviceCallback)
        }
    }

    // Queues the disconnect command and suspends until isConnected turns false, which only
    // onDisconnected or a DEBUG error sets. Only then are the replay cache and leftover jobs
    // dropped and the GATT closed.
    override suspend fun disconnect() {
        sendCommand(CbCommand.TRIGGER_DISCONNECT)
        isConnected.first { it==false }
        _changedCharacteristics.resetReplayCache()
        gattJobQueue.update { listOf() } // clear remaining jobs
        bluetoothGatt?.close()
    }

    override fun scanForAllDevices(macAddress: String?) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT scanForAllDevices")
            return
        }

        // Prevents a second registration of allCloudBoxxesCallback while a scan runs.
        if (isScanning.value) {
            CloudBoxxLog.log(CloudBoxxLog.Level.WARN, null, "ignore duplicate scanForAllDevices")
            return
        }

        _isScanning.value = true
        shouldBeScanning = true

        // Without a MAC, any device advertising the device-information service matches; with a
        // MAC, only that address matches.
        val filter = ScanFilter.Builder().apply {
            if (macAddress.isNullOrEmpty()) {
                setServiceUuid(ParcelUuid(CbConfiguration.DeviceInformationService.ID))
            } else {
                setDeviceAddress(macAddress)
            }
        }.build()
        val settings = ScanSettings.Builder().setScanMode( ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        bluetoothLeScanner?.startScan(listOf(filter), settings, allCloudBoxxesCallback)

        // Ageing loop: every 10 s it removes boxes whose last all-matches sighting is older than
        // 10 s. It runs until stopScanningForAllDevices or onDestroy cancels it.
        foundCloudboxxesCleanerJob = coroutineScope.launch {
            while (isActive) {
                delay(FOUND_CLOUDBOXXES_DELAY)
                // Example: with a box last seen at 3 s and a check at 20 s, the cutoff is 10 s and
                // 3 < 10, so the box is removed. A box seen at 12 s would stay.
                val last10s = now().minusMillis(FOUND_CLOUDBOXXES_DELAY)

                CloudBoxxLog.log(CloudBoxxLog.Level.WARN, null, "foundCloudboxxesCleanerJob ${last10s}")
                for (pair in foundCloudboxxesSeen) {
                    CloudBoxxLog.log(CloudBoxxLog.Level.WARN, null, "foundCloudboxxesCleanerJob pair: ${pair.value} : ${pair.key}")
                    //removes boxx if it is too old
                    if (pair.value < last10s) {
                        CloudBoxxLog.log(CloudBoxxLog.Level.WARN, null, " foundCloudboxxesCleanerJob list: ${foundCloudBoxxesList}")
                        // Removal is keyed on the map entry, so boxes only ever added by
                        // handleFirstMatch have no seen entry and are not aged out here.
                        foundCloudBoxxesList.removeAll(ScanPairPredicate(pair))
                        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
                    }
                }
            }
        }
    }


    // shouldBeScanning is cleared even when no scan is running, so a stop always records the
    // caller's intent.
    override fun stopScanningForAllDevices() {
        shouldBeScanning = false
        if (!isScanning.value) {
            CloudBoxxLog.log(CloudBoxxLog.Level.WARN, null, "ignore stopScanningForAllDevices")
            return
        }

        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "stopScanningForAllDevices")
        _isScanning.value = false

        bluetoothLeScanner?.stopScan(allCloudBoxxesCallback)

        foundCloudboxxesCleanerJob?.cancel()
        foundCloudboxxesCleanerJob = null
    }

    // Tears down in a fixed order: the cleaner first, then the scope with all collectors and the
    // job runner, then both scans and the GATT. Each Bluetooth call is guarded, so one failing
    // call does not skip the rest.
    override fun onDestroy() {
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "onDestroy $connectionData (assume disconnected when null)")

        foundCloudboxxesCleanerJob?.cancel()
        foundCloudboxxesCleanerJob = null

        coroutineScope.cancel()
        try {
            bluetoothLeScanner?.stopScan(allCloudBoxxesCallback)
        } catch (t: Throwable) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, t)
        }
        try {
            bluetoothLeScanner?.stopScan(specificDeviceCallback)
        } catch (t: Throwable) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, t)
        }
        // Cleared without dispose, because the GATT is closed explicitly just below.
        connecting = null
        try {
            bluetoothGatt?.close()
        } catch (t: Throwable) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, t)
        }
        bluetoothGatt = null
    }

    override fun clearListOfFoundCloudBoxxes() {
        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "clearListOfFoundCloudBoxxes")
        foundCloudBoxxesList.clear()
        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
    }

    // ------ internals ------

    private val allCloudBoxxesCallback = object : ScanCallback() {
        // Drops results without an address, without an advertised name, or whose name is not a
        // valid QNR. The rest is dispatched by callback type into first-match, match-lost or
        // all-matches handling.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            CloudBoxxLog.log(CloudBoxxLog.Level.WARN, null, "onScanResult $callbackType : $result")
            val macAddress = result?.device?.address ?: return
            val qnr = result.scanRecord?.deviceName ?: return
            if (!qnr.isValidQnr()) {
                CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "CB does not have valid QNR")
                return
            }
            when (callbackType) {
                ScanSettings.CALLBACK_TYPE_FIRST_MATCH -> handleFirstMatch(qnr, result.rssi, macAddress)
                ScanSettings.CALLBACK_TYPE_MATCH_LOST -> handleMatchLost(qnr)
                ScanSettings.CALLBACK_TYPE_ALL_MATCHES -> handleAllMatches(qnr, result.rssi, macAddress)
            }
        }

        // Forwards scan errors to the exception flow with the platform error code.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "onScanFailed $errorCode")
            emitFailure(DeviceScanFailed(errorCode))
        }
    }

    // Appends without a duplicate check, so repeated first-match reports can list the same box
    // twice.
    private fun handleFirstMatch(qnr: String, rssi: Int, macAddress: String) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT handleFirstMatch $qnr $rssi $macAddress")
            return
        }

        val cb = CloudBoxx(qnr, rssi, macAddress)
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "found $cb")
        foundCloudBoxxesList.add(cb)
        _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
    }

    // Refreshes the sighting time on every report. The box is added only if an equal CloudBoxx is
    // not already listed, which keeps repeated reports from growing the list.
    private fun handleAllMatches(qnr: String, rssi: Int, macAddress: String) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT handleAllMatches $qnr $rssi $macAddress")
            return
        }

        foundCloudboxxesSeen[qnr] = now()
        val cb = CloudBoxx(qnr, rssi, macAddress)
        if (!foundCloudBoxxesList.contains(cb)) {
            foundCloudBoxxesList.add(cb)
            _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
        }
    }

    // Removes every listed box with this QNR and publishes only when something was actually
    // removed.
    private fun handleMatchLost(qnr: String) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT handleMatchLost $qnr")
            return
        }

        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "lost $qnr")
        val hasRemoved = foundCloudBoxxesList.removeAll(HasRemovedPredicate(qnr))
        if (hasRemoved) {
            _foundCloudBoxxes.value = foundCloudBoxxesList.toList()
        }
    }

    private fun String.isValidQnr(): Boolean {
        return matches(CLOUDBOXX_QNR_REGEX)
    }

    // Used only for the targeted connect scan. The first result with a device stops the scan and
    // starts the GATT connection, so later results are not processed.
    private val specificDeviceCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // A late result after disconnect stops the scan again instead of reconnecting.
            if (defunct) {
                CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT onScanResult")
                bluetoothLeScanner?.stopScan(this)
                return
            }

            CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "specificCallback onScanResult: $result")
            val name = result?.device?.name
            val macAddress = result?.device?.address
            CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "specificCallback onScanResult $name $macAddress ${result?.rssi}")

            val device = result?.device ?: return
            bluetoothLeScanner?.stopScan(this)
            connectToBoxx(device)
        }

        override fun onScanFailed(errorCode: Int) {
            if (defunct) {
                CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT onScanFailed $errorCode")
                return
            }

            emitFailure(DeviceScanFailed(errorCode))
        }
    }

    // Caches the device for quick reconnect, then swaps the connecting handle to one that closes
    // the GATT. The GATT callback reports back through onDiscovered, onChanged, onEvent and
    // onDisconnected.
    private fun connectToBoxx(device: BluetoothDevice) {
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "connectToBoxx $device")
        if (quickReconnect) {
            btCache[device.address] = device
        }
        connecting = DisposableHandle {
            bluetoothGatt?.close()
        }
        // autoConnect false asks for a direct connection attempt rather than waiting for the
        // device to appear.
        bluetoothGatt = device.connectGatt(applicationContext, false, CbGattCallback(this))
    }

    // Without the car information service the connection cannot authenticate, so a failure is
    // emitted and nothing is queued. Otherwise jobs are queued in this order: challenge and DEBUG
    // notifications, authentication, then the status notifications. The queue runs them in that
    // order.
    private fun handleServicesDiscovered(services: List<BluetoothGattService>) {
        val names = services.map { it.uuid.name }
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "handleServicesDiscovered $names")
        val cis = services.firstOrNull { it.uuid == CarInformationService.ID }
        if (cis == null) {
            emitFailure(CarInformationServiceMissing)
            return
        } else {
            // Enabled before authentication so the challenge and the DEBUG result can arrive while
            // startAuthentication waits.
            setCharacteristicNotification(cis.getCharacteristic(CarInformationService.COMMAND_CHALLENGE))
            setCharacteristicNotification(cis.getCharacteristic(CarInformationService.DEBUG))
        }
        startAuthentication()
        startListeningToCharacteristicChanges()
    }

    // A missing characteristic is skipped silently. Otherwise a job enables local notification
    // and, if the config descriptor exists, writes the enable value and waits for the
    // descriptor-write ack.
    private fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic?) {
        characteristic ?: return
        val id = characteristic.uuid
        addToJobQueue("setCharacteristicNotification ${id.name}") {
            bluetoothGatt?.setCharacteristicNotification(characteristic, true)

            val config = characteristic.getDescriptor(CbConfiguration.CONFIG_DESCRIPTOR) ?: return@addToJobQueue
            withAck("setCharacteristicNotification ${id.name}") {
                config.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                bluetoothGatt?.writeDescriptor(config)
                // Returning the descriptor lets withAck match the GATT event whose source is this
                // same object.
                config
            }
        }
    }

    // STATUS_1 and GPS_1 are always subscribed. Card monitoring and key card tag are added only
    // when keyCardPairing is true; a null entry is dropped by listOfNotNull.
    private fun startListeningToCharacteristicChanges() {
        val cis = bluetoothGatt?.getService(CarInformationService.ID) ?: return
        val autoUpdateCharacteristics = listOfNotNull(
            CarInformationService.STATUS_1,
            CarInformationService.GPS_1,
            if (connectionData?.keyCardPairing == true) CarInformationService.CARD_MONITORING else null,
            if (connectionData?.keyCardPairing == true) CarInformationService.KEY_CARD_TAG else null
        )

        autoUpdateCharacteristics.forEach { characteristicUuid ->
            CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "enable notifications for ${characteristicUuid.name}")
            val characteristic = cis.getCharacteristic(characteristicUuid) ?: return@forEach
            setCharacteristicNotification(characteristic)
        }
    }

    // Challenge and DEBUG updates are consumed here and never reach changedCharacteristics; every
    // other UUID is forwarded, copied into a BluetoothCharacteristic.
    private fun handleCharacteristicChanged(characteristic: BluetoothCharacteristic) {
        val id = characteristic.uuid.name
        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "handleCharacteristicChanged $id ${with(CloudBoxxLog) { characteristic.value.toHexString() }}")
        if (characteristic.uuid == CarInformationService.COMMAND_CHALLENGE) {
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "COMMAND_CHALLENGE available")
            commandChallenge.value = characteristic.value
            return
        } else if (characteristic.uuid == CarInformationService.DEBUG) {
            // A null interpretation is logged and otherwise ignored, and the method still returns
            // without forwarding.
            val debugUpdate = CbAuthenticationTools.interpretDebugCharacteristic(characteristic.value)
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "DEBUG update: $debugUpdate")
            debugUpdate?.let {
                when (it) {
                    DebugCharacteristicState.TOKEN_INITIAL_VALUE -> return // ignore
                    // Clearing the handle without disposing it keeps the GATT open. From here on
                    // isConnecting is false and isConnected is true.
                    DebugCharacteristicState.NO_ERROR -> {
                        connecting = null
                        _isConnected.value = true
                    }
                    else -> {
                        // Any other DEBUG state is reported as a TokenError carrying the raw
                        // bytes, and the link is marked not connected.
                        CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEBUG $it")
                        emitFailure(TokenError(it, characteristic.value))
                        _isConnected.value = false
                    }
                }
            }
            return
        }
        _changedCharacteristics.tryEmit(BluetoothCharacteristic(characteristic.uuid, characteristic.value))
    }

    // Central failure path: logs, then publishes to exception without suspending.
    internal fun emitFailure(failure: CbBluetoothException) {
        CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, failure)
        _exception.tryEmit(failure)
    }

    // The log shows at most the first 10 token characters. The job decodes the Base64 token,
    // splits it with divideArray, writes the parts in order, and each write waits for its ack. The
    // job then holds the queue until the first challenge arrives.
    private fun startAuthentication() {
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "startAuthentication ${connectionData?.run { copy(token = token.take(10) + "...") }}")
        addToJobQueue("startAuthentication") {
            val tokenList = CbAuthenticationTools.divideArray(Base64.decode(connectionData?.token, Base64.DEFAULT)).toMutableList()
            while (tokenList.isNotEmpty()) {
                val part = tokenList.removeAt(0)
                this.writeValue(CarControlService.AUTHORIZE_PHONE, part)
            }
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "waiting for initial challenge")
            // Suspends this job, and so the whole queue, until a challenge is notified; if none
            // ever arrives, later queued jobs never run.
            commandChallenge.filter { it != null }.first()
            CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "got initial challenge")
        }
    }

    // Writes to a characteristic of the car control service and waits for the write ack. A missing
    // scanner, GATT, service or characteristic is only logged, and nothing is sent.
    private suspend fun writeValue(characteristicUUID: UUID, valueBytes: ByteArray) {
        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "writeValue ${characteristicUUID.name} ${with(CloudBoxxLog) { valueBytes.toHexString() }}")
        if (bluetoothLeScanner != null && bluetoothGatt != null) {
            val service = bluetoothGatt?.getService(CarControlService.ID)
            if (service == null) {
                CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "null service")
            }
            val characteristic = service?.getCharacteristic(characteristicUUID) ?: run {
                CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "null ${characteristicUUID.name}")
                return
            }
            characteristic.value = valueBytes
            this.withAck("writeValue ${characteristicUUID.name} ${with(CloudBoxxLog) { valueBytes.toHexString() }}") {
                bluetoothGatt?.writeCharacteristic(characteristic)
                characteristic
            }
        } else {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "null connection")
        }
    }

    // Unmatched GATT acknowledgements appended by onEvent. withAck takes out the one matching its
    // operation, so unmatched events stay in the list.
    internal val gattEvents = MutableStateFlow(listOf<CbGattEvent>())

    // Takes the time, runs lambda (which starts the GATT operation and returns the object it acted
    // on), then suspends until gattEvents holds an event with that object as source and a
    // timestamp strictly after the start. That event is removed. There is no timeout.
    internal suspend fun withAck(hint: String, lambda: suspend () -> Any?) {
        val sent = now()
        if (BuildConfig.IDE_RUN) {
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "exec $hint")
        }
        val result: Any? = lambda()

        if (BuildConfig.IDE_RUN) {
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "await $hint ack")
        }
        val ack = gattEvents.mapNotNull {
            it.find { (_, _, source, at) ->
                val cause = source == result
                // Strictly later, so an older ack for the same object cannot satisfy a new
                // request.
                val after = at > sent
                cause && after
            }
        }.first()
        if (BuildConfig.IDE_RUN) {
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "got $hint ack")
        }
        gattEvents.update { it - ack }
    }

    // Ignored once defunct. The command bits are OR-ed into one mask, so several commands go in a
    // single write. For example, bits 0x01 and 0x04 give 0x05. At least one command is required,
    // because reduce throws on an empty vararg.
    override fun sendCommand(vararg command: CbCommand) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT sendCommand ${command.map { it.name }}")
            return
        }

        val hint = command.map { it.name }.toString()
        val bitMask = command
            .map { it.bit }
            .reduce { acc, i -> i.or(acc) }
            .let { with(CbCommand) { it.toByteArray() } }
        writeCommand(hint, bitMask)
    }

    // One queued job per command: it writes via writeCommandAwaitingChallenge, requests a STATUS_1
    // read and then blocks the queue for SEND_COMMAND_TIMEOUT_MILLIS. A missing service or
    // characteristic ends the job after the write, without the wait.
    private fun writeCommand(hint: String, command: ByteArray) = addToJobQueue(hint) {
        writeCommandAwaitingChallenge(hint, command)

        // The command is assumed to be executed SEND_COMMAND_TIMEOUT_MILLIS after reading state 1.

        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "will read state for $hint")
        val gattService = bluetoothGatt?.getService(CarInformationService.ID) ?: run {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "STATE_1 null CarInformationService")
            return@addToJobQueue
        }

        val state1characteristic = gattService.getCharacteristic(CarInformationService.STATUS_1) ?: run {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "STATE_1 null CarInformationService STATUS_1")
            return@addToJobQueue
        }

        // The read is not acked here; its result arrives through the GATT callback like any other
        // change.
        bluetoothGatt?.readCharacteristic(state1characteristic)
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "sent $hint wait ${SEND_COMMAND_TIMEOUT_MILLIS}ms for execution")
        delay(SEND_COMMAND_TIMEOUT_MILLIS)
    }

    // Enqueues only; the collector started in init runs the job. After defunct, jobs are dropped
    // with a log.
    private fun addToJobQueue(hint: String, completion: suspend () -> Unit) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT addToJobQueue $hint")
            return
        }

        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "addToJobQueue $hint")
        gattJobQueue.update { it + GattJob(hint, completion) }
    }

    // Marks this instance defunct and clears all session state. Nothing here resets defunct, so
    // later connect, scan, sendCommand and queued work on this instance are refused.
    override fun onDisconnected() {
        CloudBoxxLog.log(CloudBoxxLog.Level.INFO, null, "onDisconnected $connectionData")
        defunct = true
        connecting = null
        bluetoothGatt = null
        connectionData = null
        commandChallenge.value = null
        _isConnected.value = false
    }

    // Entry point after service discovery; all queued setup starts from here.
    override fun onDiscovered(services: List<BluetoothGattService>) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT onDiscovered")
            return
        }
        handleServicesDiscovered(services)
    }

    override fun onChanged(characteristic: BluetoothCharacteristic) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT onChanged ${characteristic.uuid.name}")
            return
        }
        handleCharacteristicChanged(characteristic)
    }

    // Every live GATT ack goes into gattEvents, where a waiting withAck can find it.
    override fun onEvent(event: CbGattEvent) {
        if (defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT onEvent $event")
            return
        }

        gattEvents.update { it + event }
    }
}
