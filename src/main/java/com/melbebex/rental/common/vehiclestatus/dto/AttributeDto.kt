/*
 * Carries one timestamped change of a vehicle attribute, tagged by a VehicleChange kind, with a
 * value of any type. The door and immobilizer predicates read the value as a Boolean only after
 * the kind matches, so they suit the lock, immobilizer and door kinds that carry Boolean values.
 * maskPosition gives a copy with the value hidden.
 */
package com.melbebex.rental.common.vehiclestatus.dto

class AttributeDto<T>(
    val vehicleChange: VehicleChange,
    val value: T,
    timestampInMS: Long,
    var triggerField: Boolean? = null
) {
    /**
     * The constructor's timestampInMS is exposed read-only as timestamp, still in milliseconds.
     */
    val timestamp = timestampInMS

    fun doorUnlocked(): Boolean {
        // Kotlin's && stops at a kind mismatch, so the cast runs only for DOOR_LOCK, where a null
        // or non-Boolean value throws; false counts as unlocked.
        return vehicleChange == VehicleChange.DOOR_LOCK && value as Boolean == false
    }

    fun doorLocked(): Boolean {
        return vehicleChange == VehicleChange.DOOR_LOCK && value as Boolean == true
    }

    fun immobilizerDisengaged(): Boolean {
        return vehicleChange == VehicleChange.IMMOBILIZER && value as Boolean == false
    }

    fun immobilizerEngaged(): Boolean {
        return vehicleChange == VehicleChange.IMMOBILIZER && value as Boolean == true
    }

    fun doorOpened(): Boolean {
        // True if any of the six door or trunk kinds carries true; any other kind gives false
        // without reading the value.
        return (vehicleChange == VehicleChange.DOOR_DRIVER && value as Boolean) ||
                (vehicleChange == VehicleChange.DOOR_DRIVER_REAR && value as Boolean) ||
                (vehicleChange == VehicleChange.DOOR_PASSENGER && value as Boolean) ||
                (vehicleChange == VehicleChange.DOOR_PASSENGER_REAR && value as Boolean) ||
                (vehicleChange == VehicleChange.DOOR_REAR && value as Boolean) ||
                (vehicleChange == VehicleChange.FRONT_TRUNK && value as Boolean)
    }

    fun maskPosition(): AttributeDto<Double?> {
        // A null value stays null and any other value becomes a fixed constant; triggerField is
        // not copied and is null again.
        return AttributeDto(vehicleChange, if (value != null) 987.654321 else null, timestamp)
    }

    override fun toString(): String {
        return "AttributeDto(timestamp=$timestamp, vehicleChange=$vehicleChange, value=$value, triggerField=$triggerField)"
    }


    enum class VehicleChange {
        BATTERY,
        CARDREADER_HARDWARE,
        CHARGING,
        CHARGINGCABLE,
        CONNECTED,
        CONVERTIBLE_ROOF,
        DOOR_DRIVER,
        DOOR_DRIVER_REAR,
        DOOR_LOCK,
        DOOR_LOCK_CHANGED_BY_COMMAND,
        DOOR_PASSENGER,
        DOOR_PASSENGER_REAR,
        DOOR_REAR,
        ENGINE,
        FOLDABLE_ROOF,
        FRONT_TRUNK,
        FUEL_LEVEL,
        FUEL_LEVEL_LITER,
        GEAR_POSITION,
        GEAR_POSITION_IN_P,
        IGNITION,
        IMMOBILIZER,
        LIGHT,
        LOCKED_BY_PHYSICAL_KEY,
        MILAGE,
        PARKBRAKE,
        POSITION,
        RANGE_ELECTRIC,
        RANGE_LIQUID,
        RFID_TAG,
        SOC,
        SUNROOF,
        SW_VERSION,
        THEFT_ALARM,
        THEFT_ALARM_ARMED,
        TRACKING,
        TRUNK_WINDOW,
        WINDOW_DRIVER,
        WINDOW_DRIVER_REAR,
        WINDOW_PASSENGER,
        WINDOW_PASSENGER_REAR,
        WINDOW_REAR,
        WINDOWS,
        DOORS
    }
}
