/*
 * Coarse signal states that BleScan emits, including error and unsupported.
 */
package feature.vehicledetails.scan

enum class BleSignalLevel {
    Error, Medium, NoSignal, Strong, Unsupported, Weak
}
