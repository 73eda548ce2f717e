/*
 * Turns a Bluetooth LE scan for devices named DEVICE_NAME into a cold Flow of card reader states.
 * Each collection builds a fresh scanner from the factory and starts a filtered scan. Each
 * result's manufacturer data goes through the parser, and non-null states are emitted. A scan
 * failure cancels the flow with CardReaderScanFailed as the cause, and ending collection stops the
 * scan.
 */
package feature.cardreader.data

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class CardReadersScanner @Inject constructor(
    private val cardReaderAdvertisingDataParser: CardReaderAdvertisingDataParser,
    private val bleScannerFactory: () -> BluetoothLeScanner
) {

    /**
     * Every collector starts its own scan; nothing is shared between collectors.
     */
    fun scanAvailableCardReaders(): Flow<CardReaderDeviceState> = callbackFlow {
        val scanner = bleScannerFactory()
        // Results with no manufacturer data, or that the parser maps to null, are dropped;
        // trySendBlocking makes the scan callback wait while the buffer is full.
        val callback = scanner.scanFor(
            name = DEVICE_NAME,
            onScanResult = { scanResult ->
                val manufacturerData = scanResult.scanRecord
                    ?.manufacturerSpecificData ?: return@scanFor
                cardReaderAdvertisingDataParser
                    .scanResultToCardReaderState(
                        rssi = scanResult.rssi,
                        macAddress = scanResult.device.address,
                        manufacturerSpecificData = manufacturerData
                    )?.let { trySendBlocking(it) }
            },
            onError = { error ->
                cancel(CancellationException("Cancelled due to scanning failed", error))
            }
        )
        // callbackFlow requires awaitClose; stopScan must get the same callback instance given to
        // startScan.
        awaitClose { scanner.stopScan(callback) }
    }

    private companion object {

        const val DEVICE_NAME = "ZKL"

        /**
         * Starts scanning immediately and returns the callback so the caller can stop that scan
         * later.
         */
        private fun BluetoothLeScanner.scanFor(
            name: String,
            onScanResult: (ScanResult) -> Unit,
            onError: (Throwable) -> Unit
        ): ScanCallback {
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    onScanResult(result)
                }

                override fun onScanFailed(errorCode: Int) {
                    onError(CardReaderScanFailed(errorCode))
                }
            }
            val filters = listOf(
                ScanFilter.Builder()
                    .setDeviceName(name)
                    .build()
            )
            // A report delay of 0 delivers each match at once instead of in batches.
            val settings = ScanSettings.Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0L)
                .build()
            startScan(filters, settings, callback)
            return callback
        }
    }

    /**
     * errorCode comes from ScanCallback.onScanFailed and appears only in the message.
     */
    class CardReaderScanFailed(errorCode: Int) : RuntimeException(
        "Card reader scanning failed with error code $errorCode"
    )
}
