package com.prironia.android.hw43ble

import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.CHARGING
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.DOOR_DRIVER
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.DOOR_LOCK
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.IGNITION
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.IMMOBILIZER
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.LIGHT
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.PARKBRAKE
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.POSITION
import com.melbebex.rental.common.vehiclestatus.dto.AttributeDto.VehicleChange.WINDOW_DRIVER
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatus
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatusDto

import common.cloudboxxsdk.cbstate.Gps1
import common.cloudboxxsdk.cbstate.Status1
import common.cloudboxxsdk.cbstate.isValid

import lib.logging.Log
import lib.util.Clock

/**
 * Converts BLE [Status1] (invers protocol) to [VehicleStatusDto].
 *
 * Only fields available via BLE/invers are populated; all other fields are left unset.
 * A state byte of 0 means "unknown" and leaves the attribute unset.
 */
fun convert(
    vin: String,
    vehicleCode: String,
    status1: Status1,
    gps1: Gps1? = null,
    timestamp: Long = Clock().instant().toEpochMilli(),
): VehicleStatusDto {
    // Logs the raw packet before any field is dropped as unknown.
    Log.info { status1 }
    // Doors (1=closed, 2=open); the single state is reported for every door
    val doorsOpen = status1.doors.byte.toInt().takeIf { it != 0 }?.let {
        // One instance, tagged DOOR_DRIVER, is shared by the aggregate and all four door fields;
        // any non-zero value other than 2 reads as closed.
        AttributeDto(DOOR_DRIVER, it == 2, timestamp, false)
    }
    // Windows (1=closed, 2=open); the single state is reported for every window
    val windowsOpen = status1.windows.byte.toInt().takeIf { it != 0 }?.let {
        // Shared by the aggregate, three window fields and sunroofOpen, all tagged WINDOW_DRIVER.
        AttributeDto(WINDOW_DRIVER, it == 2, timestamp, false)
    }
    // GPS position from GPS1 packet; invalid fixes are dropped
    val validGps = gps1?.takeIf { it.isValid() }
    // Warns only when a packet arrived but failed isValid; a missing packet leaves position unset
    // without a log.
    if (gps1 != null && validGps == null) {
        Log.warn {
            "Dropping invalid GPS1 data for $vin: lat=${gps1.latitude}, lon=${gps1.longitude}, " +
                "quality=${gps1.quality.toInt()}, satellites=${gps1.satellites.toInt()}"
        }
    }
    // Every attribute shares one timestamp, evaluated once per call when not passed.
    return VehicleStatusDto(
        vin = vin,
        vehicleCode = vehicleCode,
        status = VehicleStatus(
            // Ignition
            ignitionOn = status1.ignition.byte.toInt().takeIf { it != 0 }?.let {
                AttributeDto(IGNITION, it == 2, timestamp, false)
            },
            // Lights
            lightOn = status1.lights.byte.toInt().takeIf { it != 0 }?.let {
                AttributeDto(LIGHT, it == 2, timestamp, false)
            },
            // Parking brake
            parkbrakePulled = status1.handbrake.byte.toInt().takeIf { it != 0 }?.let {
                // Polarity flips here: 1 means pulled, so 2 or any other non-zero value reads
                // false.
                AttributeDto(PARKBRAKE, it == 1, timestamp, false)
            },
            // Charging
            charging = status1.charge.byte.toInt().takeIf { it != 0 }?.let {
                AttributeDto(CHARGING, it == 2, timestamp, false)
            },
            chargingCablePlugged = status1.chargeAdapter.byte.toInt().takeIf { it != 0 }?.let {
                // The cable state reuses the CHARGING tag; 2 means plugged.
                AttributeDto(CHARGING, it == 2, timestamp, false)
            },
            // Doors lock
            doorsLocked = status1.centralLock.byte.toInt().takeIf { it != 0 }?.let {
                // 1 means locked; the DTO timestamp below is set to the timestamp whatever this state is.
                AttributeDto(DOOR_LOCK, it == 1, timestamp, false)
            },
            // Immobilizer
            immobilizerOn = status1.immobilizer.byte.toInt().takeIf { it != 0 }?.let {
                AttributeDto(IMMOBILIZER, it == 1, timestamp, false)
            },
            // Doors
            doorsOpen = doorsOpen,
            doorFrontLeftOpen = doorsOpen,
            doorFrontRightOpen = doorsOpen,
            doorRearLeftOpen = doorsOpen,
            doorRearRightOpen = doorsOpen,
            // Windows
            windowsOpen = windowsOpen,
            windowFrontRightOpen = windowsOpen,
            windowRearLeftOpen = windowsOpen,
            windowRearRightOpen = windowsOpen,
            sunroofOpen = windowsOpen,
            // GPS position from GPS1 packet
            positionLat = validGps?.let { AttributeDto(POSITION, it.latitude.toDouble(), timestamp, false) },
            positionLong = validGps?.let { AttributeDto(POSITION, it.longitude.toDouble(), timestamp, false) },
        ),
        timestamp = timestamp,
        contextInfo = hashMapOf("source" to "ISA")
    )
}
