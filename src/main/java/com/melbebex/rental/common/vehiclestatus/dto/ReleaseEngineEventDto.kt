/*
 * Records a release-engine event for one VIN, either created or revoked, with a timestamp.
 */
package com.melbebex.rental.common.vehiclestatus.dto

data class ReleaseEngineEventDto(
    val vin: String,
    val event: EventType,
    val timestamp: Long
) {
    enum class EventType {
        CREATED, REVOKED
    }
}
