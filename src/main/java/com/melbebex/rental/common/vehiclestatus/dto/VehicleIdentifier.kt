/*
 * The VIN and hardware-version contract that VehicleStatusContainer and VehicleStatusDto share.
 */
package com.melbebex.rental.common.vehiclestatus.dto

import com.melbebex.rental.common.domain.enums.HardwareVersion

interface VehicleIdentifier {
    val vin: String
    val hardwareVersion: HardwareVersion
}
