/*
 * Pairs a topic with a byte payload, set as the MQTT will.
 */
package common.cow

data class LastWill(val topic: String, val message: ByteArray)
