package feature.vehicledetails

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the vehicle lookup flow for the latest VIN.
class VinFlatMapLatest(private val model: VehicleDetailModel) {
	/**
	 * emitAll suspends until this VIN's lookup flow completes or is cancelled.
	 */
	suspend operator fun invoke(collector: FlowCollector<IsaVehicleDto?>, value: String) = collector.emitAll(model.findVehicle.byVin(value))
}
