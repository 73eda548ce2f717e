package common.cloudboxxsdk

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cloudboxxsdk.cbcommunication.DebugCharacteristicState
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration.CarControlService
import common.cloudboxxsdk.cbcommunication.shared.CbConfiguration.CarInformationService
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for a CloudBoxx (the BLE box in the vehicle) for the tests; Robolectric's Bluetooth
 * shadows are its radio. It advertises its name and the device information service to the scans
 * the app started, offers the box's GATT services, takes the token in chunks and answers with a
 * command challenge and a DEBUG verdict, executes commands whose HMAC-SHA1 (session key over the
 * command and the current challenge) checks out, and notifies STATUS_1 (1 locked, 2 open) and the
 * tag UID.
 */
@Suppress("DEPRECATION")
class FakeCloudBoxx(
    val qnr: String,
    val mac: String,
    /** The tokens it accepts, each with its session key. */
    private val keys: () -> List<Pair<ByteArray, ByteArray>>,
) {
    constructor(qnr: String, mac: String, token: ByteArray, sessionKey: ByteArray) : this(qnr, mac, { listOf(token to sessionKey) })

    /**
     * A box beside the phone: the vehicle's code and MAC, the tokens the vehicle server issued for
     * it, and the tag in the vehicle's holder that the vehicle server knows as unpaired.
     */
    constructor(vin: String, qnr: String, mac: String) : this(qnr, mac, { backend.LocalBackend.vehicleServer.bluetoothKeys(vin) }) {
        tagInHolder = {
            backend.LocalBackend.vehicleServer.vehicle(vin).getAsJsonObject("rfidTags").getAsJsonArray("unpairedTags")
                .firstOrNull()?.asString?.chunked(2)?.map { it.toInt(16).toByte() }?.reversed()?.toByteArray()
        }
    }

    private var tagInHolder: () -> ByteArray? = { tagUid }

    private var sessionKey = byteArrayOf()
    private var connections = 0
    private var advertisedAt = 0L

    /**
     * What the box does while it is beside the phone (Phone.nearby runs it): it advertises to the
     * app's scans and takes each GATT connection the app opens to it.
     */
    fun beside() {
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
        if (shadowOf(scanner).activeScans.isNotEmpty() && System.currentTimeMillis() - advertisedAt > 200) {
            advertisedAt = System.currentTimeMillis()
            advertise(scanner)
        }
        if (shadowOf(device).bluetoothGatts.size > connections) {
            connections = shadowOf(device).bluetoothGatts.size
            acceptConnection()
        }
    }

    var blacklisted = false
    val tagUid = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    val executed = mutableListOf<CbCommand>()
    // Doors and immobilizer start locked and keep their state across connections.
    private val status1 = ByteArray(18).also { it[1] = 1; it[2] = 1 }
    private val subscribed = mutableSetOf<UUID>()
    private var challenge = byteArrayOf()
    private var challenges = 0
    private val tokenIn = ByteArrayOutputStream()
    private var tokenSize = 0
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
    private lateinit var gatt: BluetoothGatt
    private lateinit var app: BluetoothGattCallback

    private val services = listOf(
        service(CarControlService.ID, CarControlService.AUTHORIZE_PHONE to PROPERTY_WRITE, CarControlService.COMMAND_PHONE to PROPERTY_WRITE),
        service(
            CarInformationService.ID,
            CarInformationService.COMMAND_CHALLENGE to PROPERTY_NOTIFY,
            CarInformationService.DEBUG to PROPERTY_NOTIFY,
            CarInformationService.STATUS_1 to (PROPERTY_READ or PROPERTY_NOTIFY),
            CarInformationService.GPS_1 to PROPERTY_NOTIFY,
            CarInformationService.CARD_MONITORING to PROPERTY_NOTIFY,
            CarInformationService.KEY_CARD_TAG to PROPERTY_NOTIFY,
        ),
        service(CbConfiguration.DeviceInformationService.ID),
    )

    /** Sends one advertisement to every running scan whose filters match it (no filter: all). */
    fun advertise(scanner: BluetoothLeScanner, rssi: Int = -60, withService: Boolean = true) {
        val name = qnr.toByteArray()
        val service = if (withService) byteArrayOf(3, 0x03, 0x0A, 0x18) else byteArrayOf()
        val record = ScanRecord.parseFromBytes(byteArrayOf((name.size + 1).toByte(), 0x09) + name + service)
        val result = ScanResult(device, record, rssi, 0)
        shadowOf(scanner).activeScans.toList().forEach { scan ->
            val filters = scan.scanFilters()
            if (filters.isEmpty() || filters.any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }

    /** Takes the GATT connection the app opened and lets it discover the services. */
    fun acceptConnection() {
        gatt = shadowOf(device).bluetoothGatts.last()
        val shadow = shadowOf(gatt)
        services.forEach { shadow.addDiscoverableService(it) }
        app = shadow.gattCallback
        shadow.gattCallback = Radio()
        shadow.notifyConnection(mac)
    }

    /** Drops the link, as a box out of reach does. */
    fun dropConnection() = shadowOf(gatt).notifyDisconnection(mac)

    private inner class Radio : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            air()
            if (descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                subscribed += descriptor.characteristic.uuid
            }
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            air()
            app.onCharacteristicRead(gatt, characteristic, status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            air()
            app.onCharacteristicWrite(gatt, characteristic, status)
            when (characteristic.uuid) {
                CarControlService.AUTHORIZE_PHONE -> tokenPart(characteristic.value)
                CarControlService.COMMAND_PHONE -> command(characteristic.value)
            }
        }

        // A radio answers a moment after the request; the app matches acks by their time.
        private fun air() = Thread.sleep(2)
    }

    private fun tokenPart(part: ByteArray) {
        val remaining = (part[0].toInt() and 0xff) or ((part[1].toInt() and 0xff) shl 8)
        if (tokenIn.size() == 0) tokenSize = remaining
        tokenIn.write(part, 2, part.size - 2)
        if (tokenIn.size() < tokenSize) return
        val received = tokenIn.toByteArray()
        tokenIn.reset()
        sessionKey = keys().firstOrNull { it.first.contentEquals(received) }?.second ?: return
        if (blacklisted) {
            notify(CarInformationService.DEBUG, DebugCharacteristicState.TOKEN_ERROR_BLACKLISTED.byteArray)
            return
        }
        newChallenge()
        notify(CarInformationService.DEBUG, DebugCharacteristicState.NO_ERROR.byteArray)
        notify(CarInformationService.STATUS_1, status1)
    }

    private fun command(signed: ByteArray) {
        val body = signed.copyOfRange(0, 10)
        val hmac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(sessionKey, "HmacSHA1")) }
            .doFinal(body + challenge)
        if (!hmac.copyOfRange(0, 10).contentEquals(signed.copyOfRange(10, 20))) return
        val mask = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).int
        val commands = CbCommand.values().filter { mask and it.bit != 0 }
        executed += commands
        commands.forEach {
            when (it) {
                CbCommand.CENTRAL_LOCK_CLOSE -> status1[1] = 1
                CbCommand.CENTRAL_LOCK_OPEN -> status1[1] = 2
                CbCommand.IMMOBILIZER_LOCK -> status1[2] = 1
                CbCommand.IMMOBILIZER_UNLOCK -> status1[2] = 2
                CbCommand.READ_TAG -> tagInHolder()?.let { tag -> notify(CarInformationService.KEY_CARD_TAG, tag) }
                else -> Unit
            }
        }
        newChallenge()
        notify(CarInformationService.STATUS_1, status1)
        if (CbCommand.TRIGGER_DISCONNECT in commands) shadowOf(gatt).notifyDisconnection(mac)
    }

    private fun newChallenge() {
        challenge = ByteBuffer.allocate(8).putLong(++challenges * 7919L).array()
        notify(CarInformationService.COMMAND_CHALLENGE, challenge)
    }

    private fun notify(uuid: UUID, value: ByteArray) {
        val characteristic = services.firstNotNullOf { it.getCharacteristic(uuid) }
        characteristic.value = value.copyOf()
        if (uuid in subscribed) app.onCharacteristicChanged(gatt, characteristic)
    }

    private fun service(id: UUID, vararg characteristics: Pair<UUID, Int>) =
        BluetoothGattService(id, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach { (uuid, properties) ->
                addCharacteristic(BluetoothGattCharacteristic(uuid, properties, 0).apply {
                    if (properties and PROPERTY_NOTIFY != 0) {
                        addDescriptor(BluetoothGattDescriptor(CbConfiguration.CONFIG_DESCRIPTOR, 0))
                    }
                })
            }
        }
}
