package feature.vehicledetails.master

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleUpdateCollector(private val model: VehicleMasterModel) : FlowCollector<IsaVehicleDto> {
  override suspend fun emit(value: IsaVehicleDto) {
    // Only vehicleDto changes in the copy; a later DTO replaces an earlier one.
    model.update { it.copy(vehicleDto = value) }
  }
}
