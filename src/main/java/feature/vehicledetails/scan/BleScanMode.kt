/*
 * Selects which scanner BleScan builds; Unsupported yields no scanner.
 */
package feature.vehicledetails.scan

sealed interface BleScanMode {
    data class Hw43(
        val vin: String,
        val macAddress: String,
    ) : BleScanMode

    object Unsupported : BleScanMode
}
