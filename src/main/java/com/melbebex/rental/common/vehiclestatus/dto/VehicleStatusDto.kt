/*
 * Holds one status snapshot of a vehicle, with its identifiers, timestamp, trigger fields and
 * context. Its helper methods hand their work to the nested status.
 */
package com.melbebex.rental.common.vehiclestatus.dto

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.melbebex.rental.common.domain.enums.HardwareVersion

/**
 * Field-level detection lets Jackson read and write the backing fields directly.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class VehicleStatusDto (
    override val vin: String = "",
    override val hardwareVersion: HardwareVersion = HardwareVersion.UNDEFINED,

    val status: VehicleStatus = VehicleStatus(),

    val timestamp: Long = 0L,
    val vehicleCode: String = "",
    @Deprecated("Use triggerFields instead") val triggerField: String? = null,
    val triggerFields: List<String>? = null,
    val contextInfo: Map<String, String>? = null
) : VehicleIdentifier {
    /**
     * Returns a copy whose status has its position masked. This instance stays unchanged.
     */
    fun maskPosition() = copy(status = status.maskPosition())

    fun isAnyDoorOpen(): Boolean = status.isAnyDoorOpen()

    /**
     * Passes on the status result as it is, null included.
     */
    fun isGearInWrongPosition(): Boolean? = status.isGearInWrongPosition()
}
