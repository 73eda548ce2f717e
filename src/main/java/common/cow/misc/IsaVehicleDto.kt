/*
 * Holds one vehicle's data as an immutable data class: only hardwareVersion, operationState and
 * plate must be supplied, and every other field defaults to null or false. The functions below
 * expose nullable fields as non-null values with fixed fallbacks.
 */
package common.cow.misc

import common.cow.geo.GeoCoordinateDto

data class IsaVehicleDto(
    val address: String? = null,
    val attributes: List<String>? = null,
    val batteryAbsolute: Double? = null,
    val batteryLevel: Int? = null,
    val buildSeries: String? = null,
    val fuelType: String? = null,
    val fuellevel: Int? = null,
    val generation: String? = null,
    val geoCoordinate: GeoCoordinateDto? = null,
    val hardwareVersion: String,
    val id: String? = null,
    val imageUrl: String? = null,
    val infleetMode: Boolean = false,
    val installationMode: Boolean = false,
    val isActive: Boolean = false,
    val isDigitalCardActive: Boolean? = null,
    val macAddress: String? = null,
    val online: Boolean? = false,
    val operationState: IsaOperationState,
    val parkingId: String? = null,
    val plate: String,
    val primaryColor: String? = null,
    val qrId: String? = null,
    val secondaryColor: String? = null,
    val stationId: String? = null,
    val transmission: String? = null,
    val vehicleCode: String? = null,
    val vehicleState: String? = null,
    val drivingRange: Int? = null
) {
    /**
     * Reads id, so a vehicle whose id is null gets an empty string.
     */
    val vin: String
        get() = id.orEmpty()
    fun isOnline(): Boolean {
        // A null online value counts as offline, the same as false.
        return online == true
    }

    /**
     * Null becomes 0.0 here, so a missing reading and a real zero look the same to callers.
     */
    fun batteryAbsolute() = batteryAbsolute ?: 0.0
    fun buildSeries() = buildSeries.orEmpty()
    fun fuellevel() = fuellevel ?: 0
    fun fuelType() = fuelType.orEmpty()
    fun imageUrl() = imageUrl.orEmpty()
    fun isDigitalCardActiveEnabled() = isDigitalCardActive == true
    fun macAddress() = macAddress.orEmpty()
}
