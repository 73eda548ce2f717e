/*
 * Records one GATT operation with its callback, name, payload and creation time.
 */
package common.cloudboxxsdk.cbcommunication

import org.threeten.bp.Instant

data class CbGattEvent(
    val context: String,
    val name: String,
    val data: Any,
    val instant: Instant = Instant.now()
)
