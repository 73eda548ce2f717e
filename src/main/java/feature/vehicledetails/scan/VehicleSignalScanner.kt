/*
 * Contract for starting and stopping vehicle signal scans and reporting readings or errors.
 */
package feature.vehicledetails.scan

interface VehicleSignalScanner {

    fun setListener(listener: Listener?)

    fun canScan(): Boolean

    fun startScanning()

    fun stopScanning()

    interface Listener {
        fun onSignalUpdated(vin: String?, rssi: Int?)

        fun onErrorOccurred()
    }
}
