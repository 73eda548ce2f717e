/*
 * Groups a list of status events under one VIN and hardware version. Nothing here checks that the
 * VINs of those events match this one.
 */
package com.melbebex.rental.common.vehiclestatus.dto

import com.melbebex.rental.common.domain.enums.HardwareVersion

data class VehicleStatusContainer(
    override val vin: String,
    override val hardwareVersion: HardwareVersion,
    val vehicleStatusEvents: List<VehicleStatusDto>
): VehicleIdentifier
