/*
 * Holds a snapshot of vehicle telemetry, one optional attribute per signal, and derives a few
 * answers from it. It can return a copy with its position attributes masked, and it can report
 * whether a door or lid is open, when one was seen open, and whether the gear is reported as
 * something other than park. Beyond AttributeDto's own masking, no state is shared and no call
 * order is required.
 */
package com.melbebex.rental.common.vehiclestatus.dto

import com.melbebex.rental.common.domain.Mileage
import java.time.Instant

/**
 * Every field defaults to null, so a status built from partial data simply leaves unreported
 * signals null. Mileage is the only var and can be replaced after construction.
 */
data class VehicleStatus(
    val ignitionOn: AttributeDto<Boolean>? = null,
    val engineOn: AttributeDto<Boolean>? = null,
    val connected: AttributeDto<Boolean>? = null,
    val immobilizerOn: AttributeDto<Boolean>? = null,
    val canImmobilizerOn: AttributeDto<Boolean>? = null,
    val parkbrakePulled: AttributeDto<Boolean>? = null,
    var mileage: AttributeDto<Mileage>? = null,
    val decklidOpen: AttributeDto<Boolean>? = null,
    val soc: AttributeDto<Int>? = null,
    val lightOn: AttributeDto<Boolean>? = null,
    val positionLat: AttributeDto<Double?>? = null,
    val positionLong: AttributeDto<Double?>? = null,
    @Deprecated(message = "use raw instead")
    val positionLatNotMapMatched: AttributeDto<Double?>? = null,
    @Deprecated(message = "use raw instead")
    val positionLongNotMapMatched: AttributeDto<Double?>? = null,
    val positionLatRaw: AttributeDto<Double>? = null,
    val positionLongRaw: AttributeDto<Double>? = null,
    val rangeElectric: AttributeDto<Int>? = null,
    val rangeLiquid: AttributeDto<Int>? = null,
    val windowFrontLeftOpen: AttributeDto<Boolean>? = null,
    val windowFrontRightOpen: AttributeDto<Boolean>? = null,
    val windowRearLeftOpen: AttributeDto<Boolean>? = null,
    val windowRearRightOpen: AttributeDto<Boolean>? = null,
    val windowRearOpen: AttributeDto<Boolean>? = null,
    val trackingOn: AttributeDto<Boolean>? = null,
    val fuelLevel: AttributeDto<Int>? = null,
    val doorFrontLeftOpen: AttributeDto<Boolean>? = null,
    val doorFrontRightOpen: AttributeDto<Boolean>? = null,
    val doorRearLeftOpen: AttributeDto<Boolean>? = null,
    val doorRearRightOpen: AttributeDto<Boolean>? = null,
    val doorsLocked: AttributeDto<Boolean>? = null,
    val batteryVoltage: AttributeDto<Double>? = null,
    val sunroofOpen: AttributeDto<Boolean>? = null,
    val foldableRoofOpen: AttributeDto<Boolean>? = null,
    val convertibleRoofOpen: AttributeDto<Boolean>? = null,
    val swVersion: AttributeDto<String>? = null,
    val charging: AttributeDto<Boolean>? = null,
    val chargingCablePlugged: AttributeDto<Boolean>? = null,
    val lastTheftWarning: AttributeDto<Long>? = null,
    val theftAlarmReason: AttributeDto<String>? = null,
    val theftAlarmArmed: AttributeDto<Boolean>? = null,
    val theftAlarmReasonCode: AttributeDto<Int>? = null,
    val csmInventoryUuid1: AttributeDto<String>? = null,
    val csmInventoryUuid2: AttributeDto<String>? = null,
    val csmInventoryUuid3: AttributeDto<String>? = null,
    val cardReaderBatteryPercentage: AttributeDto<Int>? = null,
    @Deprecated(message = "Use `gearPositionInP` instead.") val gearPosition: AttributeDto<String>? = null,
    val gearPositionInP: AttributeDto<Boolean>? = null,
    val centralLockChangedByCommand: AttributeDto<Boolean>? = null,
    val lockedByPhysicalKey: AttributeDto<Boolean>? = null,
    val fuelLevelLiter: AttributeDto<Int>? = null,
    val frontTrunkOpen: AttributeDto<Boolean>? = null,
    val windowsOpen: AttributeDto<Boolean>? = null,
    val doorsOpen: AttributeDto<Boolean>? = null,
) {

    // Builds a copy in which each of the six position attributes is replaced by its own
    // maskPosition result, and null ones stay null. The two raw fields are cast back to
    // AttributeDto<Double>? to match their declared type. All other fields are carried over by the
    // data class copy, and this instance is not modified.
    fun maskPosition(): VehicleStatus =
        copy(
            positionLat = positionLat?.maskPosition(),
            positionLong = positionLong?.maskPosition(),
            positionLatNotMapMatched = positionLatNotMapMatched?.maskPosition(),
            positionLongNotMapMatched = positionLongNotMapMatched?.maskPosition(),
            positionLatRaw = positionLatRaw?.maskPosition() as AttributeDto<Double>?,
            positionLongRaw = positionLongRaw?.maskPosition() as AttributeDto<Double>?,
        )

    /**
     * Compute if any door is open.
     */
    fun isAnyDoorOpen(): Boolean = doorFrontLeftOpen?.value == true ||
        doorFrontRightOpen?.value == true ||
        doorRearLeftOpen?.value == true ||
        doorRearRightOpen?.value == true ||
        decklidOpen?.value == true ||
        frontTrunkOpen?.value == true

    // Checks the openings in a fixed order: front left, front right, rear left and rear right
    // doors, then the decklid, then the front trunk. It returns the timestamp of the first one
    // whose value is true, so the order decides the result, not which one was seen earliest. For
    // example, if the rear left door is open at 1000 and the decklid at 500, it returns 1000. If
    // nothing is open, it returns the current epoch milliseconds.
    fun getTimestampOfOpenDoor(): Long = doorFrontLeftOpen?.takeIf { it.value == true }?.timestamp
        ?: doorFrontRightOpen?.takeIf { it.value == true }?.timestamp
        ?: doorRearLeftOpen?.takeIf { it.value == true }?.timestamp
        ?: doorRearRightOpen?.takeIf { it.value == true }?.timestamp
        ?: decklidOpen?.takeIf { it.value == true }?.timestamp
        ?: frontTrunkOpen?.takeIf { it.value == true }?.timestamp
        ?: Instant.now().toEpochMilli()

    // This is true when gearPosition is null or its value is anything other than exactly "PARK",
    // for example "Park" or "DRIVE", and false only for "PARK". The expression never yields null.
    fun isGearInWrongPosition(): Boolean? = gearPosition?.value != "PARK"
}
