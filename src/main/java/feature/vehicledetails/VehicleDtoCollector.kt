package feature.vehicledetails

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emitted dto, null included, is written into the model's state.
 */
internal class VehicleDtoCollector(private val model: VehicleDetailModel) : FlowCollector<IsaVehicleDto?> { override suspend fun emit(value: IsaVehicleDto?) { model.update { VehicleUpdate(value)(it) } } }
