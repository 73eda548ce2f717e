/*
 * Starts loading with no details; the model fills details and clears loading.
 */
package feature.vehicledetails.data

import common.cow.vehicle.IsaVehicleDetailsDto

data class VehicleDataState(
    val loading: Boolean = true,
    val details: IsaVehicleDetailsDto? = null
)
