/*
 * Base Bluetooth exception with a message plus an optional free-form detail string.
 */
package common.cloudboxxsdk.cbcommunication

open class CbBluetoothException(
    message: String,
    val detail: String? = null
) : Exception(message)
