/*
 * Vehicle heartbeat data; Jackson detects fields of any visibility, and only vehicleCode and
 * timestamp lack defaults.
 */
package com.melbebex.rental.common.vehiclestatus.dto

import com.fasterxml.jackson.annotation.JsonAutoDetect

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class HeartbeatDto(
    val vehicleCode: String,
    val timestamp: Long,
    val providerName: String? = null,
    val boardVoltage: Double? = null,
    val signalQuality: Int? = null,
    val gsmRegistrationState: Int? = null
)
