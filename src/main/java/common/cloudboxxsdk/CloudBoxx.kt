/*
 * Immutable value grouping a qnr string, an integer signal strength and a MAC address string,
 * compared by value.
 */
package common.cloudboxxsdk

data class CloudBoxx(
    val qnr: String,
    val signalStrength: Int,
    val macAddress: String
)
