/*
 * Scans over Bluetooth LE for one vehicle, filtered to a fixed MAC address, and passes each
 * result's RSSI with the vehicle's VIN to a listener. startScanning checks the adapter, registers
 * a ScanCallback and keeps a Dismissable that stops that callback. stopScanning dismisses and
 * clears it. A non-null scan field marks a running scan, and every failure path reports through
 * onErrorOccurred.
 */
package feature.vehicledetails.scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import lib.logging.Log
import lib.util.Dismissable

class InversSignalScanner(
    private val context: Context,
    private val vin: String,
    private val macAddress: String
) : VehicleSignalScanner {

    private var listener: VehicleSignalScanner.Listener? = null

    /**
     * Non-null only after startScan returned without throwing; it blocks duplicate starts and
     * holds the stop action.
     */
    private var scan: Dismissable? = null

    private var adapter: BluetoothAdapter? = null
    private var bleScanner: BluetoothLeScanner? = null
    private var scanCallback: ScanCallback? = null

    override fun setListener(listener: VehicleSignalScanner.Listener?) {
        this.listener = listener
    }

    override fun canScan() = true

    override fun startScanning() {
        if (scan != null) {
            return
        }

        Log.verbose("start scanning $vin")
        startScanningForHw43()
    }

    private fun startScanningForHw43() {
        val manager = context.getSystemService(BluetoothManager::class.java)

        adapter = manager?.adapter
        // The scanner from an earlier call is reused if one was obtained, while the adapter is
        // looked up again on every call.
        bleScanner = bleScanner ?: adapter?.bluetoothLeScanner

        // On this failure scan stays null, so a later startScanning call retries from the
        // beginning.
        if (adapter == null || bleScanner == null || adapter!!.state != BluetoothAdapter.STATE_ON) {
            Log.error("Bluetooth unavailable - adapter ${adapter}")
            Log.error("Bluetooth unavailable - adapter bs: ${bleScanner}")
            Log.error("Bluetooth unavailable - new adapter as: ${adapter?.state}")

            listener?.onErrorOccurred()
            return
        }

        Log.verbose("Bluetooth available")

        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                listener?.onSignalUpdated(vin, result.rssi)
            }

            override fun onScanFailed(errorCode: Int) {
                listener?.onErrorOccurred()
            }
        }

        try {
            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            // Only advertisements from the given MAC address reach the callback.
            val scanFilters = listOf(
                ScanFilter.Builder().setDeviceAddress(macAddress)
                    .build()
            )

            bleScanner?.startScan(scanFilters, settings, scanCallback)
            scan = Dismissable {
                stopScan()
            }
        } catch (it: Throwable) {
            Log.error(it, "startScan failed - ignored: \$it")
            listener?.onErrorOccurred()
        }
    }

    private fun stopScan() {
        try {
            bleScanner?.stopScan(scanCallback)
        } catch (it: Throwable) {
            Log.error(it, "stopScan failed - ignored: \$it")
            listener?.onErrorOccurred()
        }
    }

    override fun stopScanning() {
        Log.verbose("Stop scanning")
        // Clearing scan after dismissing lets the next startScanning begin a fresh scan.
        scan?.dismiss()
        scan = null
    }

}
