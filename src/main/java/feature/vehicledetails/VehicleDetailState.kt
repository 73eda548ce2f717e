/*
 * Immutable state for a vehicle detail view; every field defaults to null or false, so an empty
 * state can exist before any data is set.
 */
package feature.vehicledetails

import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle

data class VehicleDetailState(
    val vin: String? = null,
    val vehicle: IsaVehicleDto? = null,
    val details: IsaVehicleDetailsDto? = null,
    val evacModeActive: Boolean = false,
    val rented: Vehicle? = null,
    val stopoverSupported: Boolean = false,
    val rentalDurationMinutes: Long? = null
) {
    /**
     * Comparing with true turns null details or a null flag into false, for this mode and the
     * next.
     */
    val installationModeActive = details?.installationMode == true
    val infleetModeActive = details?.infleetMode == true
}
