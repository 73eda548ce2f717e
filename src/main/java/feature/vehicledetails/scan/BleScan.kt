/*
 * Turns a vehicle's BLE scan mode into a flow of coarse signal levels. Each collection builds a
 * scanner from the mode. It emits Unsupported when there is no scanner, or NoSignal otherwise,
 * then maps every RSSI callback through getQuality into Weak, Medium or Strong. Scanning starts
 * only once the scanner reports it can scan and stops when the collector leaves, and repeated
 * equal levels are dropped.
 */
package feature.vehicledetails.scan

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class BleScan(
    private val context: Context,
    private val createScanner: (BleScanMode) -> VehicleSignalScanner? = { mode ->
        when (mode) {
            is BleScanMode.Hw43 -> InversSignalScanner(macAddress = mode.macAddress, vin = mode.vin, context = context)
            BleScanMode.Unsupported -> null
        }
    }
) {
    /**
     * Observes the BLE signal of the vehicle.
     * @param scanMode scan mode that determines which scanner is used
     *
     * @return a Flow of ble signal level (see [BleSignalLevel]) that represents the quality of the ble signal.
     */
    fun observeSignal(
        scanMode: BleScanMode,
    ): Flow<BleSignalLevel> = callbackFlow {

        // A null scanner skips every later scanner step, so the flow stays open after emitting
        // Unsupported.
        val scanner = createScanner(scanMode)

        trySend(if (scanner == null) BleSignalLevel.Unsupported else BleSignalLevel.NoSignal)

        scanner?.setListener(object : VehicleSignalScanner.Listener {
            override fun onSignalUpdated(vin: String?, rssi: Int?) {
                if (rssi != null) {
                    when (getQuality(rssi)) {
                        QUALITY_BAD -> BleSignalLevel.Weak
                        QUALITY_OK, QUALITY_GOOD -> BleSignalLevel.Medium
                        QUALITY_PERFECT -> BleSignalLevel.Strong
                        else -> null
                    }?.let { trySend(it) }
                } else {
                    trySend(BleSignalLevel.NoSignal)
                }
            }

            override fun onErrorOccurred() {
                trySend(BleSignalLevel.Error)
            }
        })

        // Polls every 500 ms; the listener is already set, so errors reported while waiting still
        // reach the flow.
        while (scanner != null && !scanner.canScan()) {
            delay(500)
        }

        scanner?.startScanning()

        awaitClose { scanner?.stopScanning() }
    }.distinctUntilChanged()

    private companion object {
        const val QUALITY_BAD = 0
        const val QUALITY_OK = 1
        const val QUALITY_GOOD = 2
        const val QUALITY_PERFECT = 3

        fun getQuality(rssi: Int): Int {
            val min: Int = -105
            val max: Int = -65
            val levels: Int = QUALITY_PERFECT - QUALITY_BAD
            val range: Int = (min - max)
            // spacing is |−40 / 3| = 13, so levels begin at −105, −92, −79 and −66 dBm; for
            // example −80 gives 25 / 13 = 1, which is Medium, and values beyond that range are
            // clamped to 0..3.
            val spacing: Int = Math.abs(range / (levels))
            return ((rssi - min) / spacing).coerceIn(minimumValue = QUALITY_BAD, maximumValue = QUALITY_PERFECT)
        }
    }
}
