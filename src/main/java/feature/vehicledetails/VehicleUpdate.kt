/*
 * Returns a copy of the state whose vehicle is the DTO, with other fields kept.
 */
package feature.vehicledetails

import common.cow.misc.IsaVehicleDto

internal class VehicleUpdate(private val dto: IsaVehicleDto?) : (VehicleDetailState) -> VehicleDetailState { override fun invoke(update: VehicleDetailState) = update.copy(vehicle = dto) }
