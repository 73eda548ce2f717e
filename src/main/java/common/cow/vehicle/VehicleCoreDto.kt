package common.cow.vehicle

/**
 * Holds core vehicle data with every field nullable and defaulting to null, so it can be built
 * from partial data; Vehicle prefers these values over the details DTO.
 */
data class VehicleCoreDto(
        val vin: String? = null,
        val numberPlate: String? = null,
        val hardwareVersion: String? = null,
        val fuelType: String? = null,
        val fuelPin: String? = null,
        val locationId: Long? = null,
        val attributes: List<String>? = null,
        val buildSeries: String? = null,
        val primaryColor: String? = null,
        val secondaryColor: String? = null,
        val vehicleCode: String? = null,
        val macAddress: String? = null,
        val generation: String? = null,
        val stationId: String? = null,
) {
    /**
     * Compares only vin and ignores every other field, so two instances that both have a null vin
     * count as equal.
     */
    fun equalsByVin(that: VehicleCoreDto) = vin == that.vin
}
