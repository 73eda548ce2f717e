package feature.vehicledetails.master

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VehicleUpdateCollector(private val model: VehicleMasterModel) : FlowCollector<IsaVehicleDto> {
  override suspend fun emit(value: IsaVehicleDto) {
    // Only vehicle changes in the copy; a later DTO replaces an earlier one.
    model.data.update { it.copy(vehicle = value) }
  }
}
