package feature.vehicledetails.master

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards the vehicles found for each VIN to the downstream collector.
internal class VehicleByVinTransform(private val model: VehicleMasterModel) {
  /**
   * Returns only after the whole lookup flow for this VIN has been emitted.
   */
  suspend operator fun invoke(collector: FlowCollector<IsaVehicleDto?>, vin: String) = collector.emitAll(model.findVehicle.byVin(vin))
}
