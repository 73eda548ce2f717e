/*
 * Data class grouping a token, session key, use case and Date-bounded validity window per vin.
 */
package common.cow.rental

import java.util.Date

data class BluetoothTokenDto(
    val vin: String,
    val token: String,
    val sessionKey: String,
    val validFrom: Date,
    val validUntil: Date,
    val useCase: String
)
