/*
 * Holds one snapshot of a vehicle's state: doors, windows, roofs, locks, ignition, charging,
 * position, fuel, range and mileage, with a timestamp and VIN. It has no behaviour of its own, and
 * every property is a read-only val with a default, so an instance can be built with no arguments.
 */
package common.cow.vehicle

import common.cow.geo.GeoCoordinateDto
import common.cow.misc.AtStationState
import common.cow.rental.MissingEndRentalCriteriaDto

/**
 * Nullable properties default to null and can mark a value as absent. Non-null flags default to
 * false, so an unset flag looks the same as a reported false. The timestamp defaults to 0. As a
 * data class, its equality and copy() cover all these properties.
 */
data class VehicleStatusDto(
    val atStationState: AtStationState? = null,
    val charging: Boolean? = null,
    val chargingCablePlugged: Boolean? = null,
    val connected: Boolean = false,
    val convertibleRoofOpen: Boolean? = null,
    val doorDriverOpen: Boolean = false,
    val doorDriverRearOpen: Boolean = false,
    val doorPassengerOpen: Boolean = false,
    val doorPassengerRearOpen: Boolean = false,
    val doorRearOpen: Boolean = false,
    val driving: Boolean? = null,
    val fuellevel: Int? = null,
    val geoCoordinate: GeoCoordinateDto? = null,
    val gearInP: Boolean = false,
    val handbrakePulled: Boolean = false,
    val ignitionOn: Boolean = false,
    val immobilizerOn: Boolean = false,
    val inBusinessArea: Boolean? = null,
    val keyless: Boolean? = null,
    val lightOn: Boolean = false,
    val locked: Boolean = false,
    val mileageKm: Int? = null,
    val missingEndRentalCriteriaDto: MissingEndRentalCriteriaDto? = null,
    val sunroofOpen: Boolean = false,
    val theftAlarmArmed: Boolean? = null,
    val timestamp: Long = 0,
    val vin: String? = null,
    val windowDriverOpen: Boolean = false,
    val windowDriverRearOpen: Boolean = false,
    val windowPassengerOpen: Boolean = false,
    val windowPassengerRearOpen: Boolean = false,
    val windowRearOpen: Boolean? = null,
    val drivingRange: Int? = null,
)
