/*
 * Records a virtual-key event for one VIN and device, either created or revoked, with a timestamp.
 */
package com.melbebex.rental.common.vehiclestatus.dto

data class VirtualKeyEventDto(
    val vin: String,
    val deviceId: String,
    val event: EventType,
    val timestamp: Long
) {
    enum class EventType {
        CREATED, REVOKED
    }
}
