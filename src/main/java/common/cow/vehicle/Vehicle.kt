/*
 * Merges up to four optional DTOs into one vehicle view. Most string getters take the first
 * non-blank value from a fixed source order, with the core DTO ahead of the details DTO. Values
 * are recomputed on every access and never cached, and when no source has a value the getters give
 * "" or false rather than null.
 */
package common.cow.vehicle

import common.cow.misc.IsaKeyCardHolderDto
import core.domain.isHw43
import core.domain.isInvers

data class Vehicle(
        val vehicleCoreDto: VehicleCoreDto? = null,
        val vehicleStatus: VehicleStatusDto? = null,
        val isaKeyCardHolderStatus: IsaKeyCardHolderDto? = null,
        val vehicleDetailsDto: IsaVehicleDetailsDto? = null,
        val rentalStartTimestamp: Long? = null,
        val state: VehicleState? = null,
) {
    /**
     * Returns the first argument that is neither null nor blank, or "" if there is none; for
     * example ("  ", null, "AB") gives "AB".
     */
    private fun nonBlank(vararg each: String?): String {
        return each.asSequence().mapNotNull { it?.takeIf(String::isNotBlank) }.firstOrNull().orEmpty()
    }

    val fuelType: String get() = nonBlank(vehicleCoreDto?.fuelType, vehicleDetailsDto?.fuelType)
    /**
     * fuelingPin and generation read only the core DTO, with no fallback, so a blank core value is
     * returned as it is.
     */
    val fuelingPin: String get() = vehicleCoreDto?.fuelPin ?: ""
    val generation: String get() = vehicleCoreDto?.generation ?: ""
    val hardwareVersion: String get() = nonBlank(vehicleCoreDto?.hardwareVersion, vehicleDetailsDto?.hardwareVersion)
    /**
     * isInvers and isHw43 test the merged hardwareVersion, so they use the details version when
     * the core version is blank.
     */
    val isInvers: Boolean get() = hardwareVersion.isInvers()
    /**
     * The first non-null value wins even if it is false: a false flag in the details DTO hides a
     * true flag in vehicleStatus.
     */
    val keyless: Boolean get() = vehicleDetailsDto?.keyless ?: vehicleStatus?.keyless ?: vehicleDetailsDto?.vehicleStatus?.keyless ?: false
    val macAddress: String get() = nonBlank(vehicleCoreDto?.macAddress, vehicleDetailsDto?.macAddress)
    val plate: String get() = nonBlank(vehicleCoreDto?.numberPlate, vehicleDetailsDto?.plate)
    val vehicleCode: String get() = nonBlank(vehicleCoreDto?.vehicleCode, vehicleDetailsDto?.vehicleCode)
    val vin: String get() = nonBlank(vehicleCoreDto?.vin, vehicleStatus?.vin, vehicleDetailsDto?.vin)
    val isHw43: Boolean get() = hardwareVersion.isHw43()
}
