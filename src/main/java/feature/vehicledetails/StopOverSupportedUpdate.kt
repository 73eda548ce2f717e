package feature.vehicledetails

import common.cow.vehicle.Vehicle

// Stopover is only supported when a rented vehicle is present and supports it.
internal class StopOverSupportedUpdate(
	private val vehicle: Vehicle?,
	private val model: VehicleDetailModel,
) : (VehicleDetailState) -> VehicleDetailState { override fun invoke(update: VehicleDetailState) = update.copy(stopoverSupported = vehicle?.let { model.stopover.supportedBy(it) } ?: false) }
