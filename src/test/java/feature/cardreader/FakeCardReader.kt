package feature.cardreader

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for a card reader (the BLE device in the vehicle that holds fuel and parking cards) for
 * the tests; Robolectric's Bluetooth shadows are its radio. It advertises its name "ZKL" with its
 * battery level (a bit pattern in byte 4) and its two card slots (bytes 5-11 and 12-18, non-zero when
 * a card is in) in the manufacturer data, to the scans the app started whose filters match.
 */
@Suppress("DEPRECATION")
class FakeCardReader(val mac: String, private val batteryBits: Int, private val cards: Int) {
    private var advertisedAt = 0L

    /** What the reader does while it is beside the phone (Phone.nearby runs it): it advertises to the app's scans. */
    fun beside() {
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
        if (shadowOf(scanner).activeScans.isNotEmpty() && System.currentTimeMillis() - advertisedAt > 500) {
            advertisedAt = System.currentTimeMillis()
            advertise(scanner)
        }
    }

    fun advertise(scanner: BluetoothLeScanner, rssi: Int = -60) {
        val data = ByteArray(19)
        data[4] = batteryBits.toByte()
        if (cards > 0) data[5] = 1
        if (cards > 1) data[18] = 1
        val name = "ZKL".toByteArray()
        val record = ScanRecord.parseFromBytes(
            byteArrayOf((name.size + 1).toByte(), 0x09) + name +
                byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x59, 0x00) + data
        )
        val result = ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, rssi, 0)
        shadowOf(scanner).activeScans.toList().forEach { scan ->
            if (scan.scanFilters().all { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }
}
