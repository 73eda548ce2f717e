/*
 * Writes each vehicle DTO into the model state through an atomic update, whose lambda may rerun; a
 * null DTO clears it.
 */
package feature.vehicledetails

import common.cow.misc.IsaVehicleDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VehicleDtoCollector(private val model: VehicleDetailModel) : FlowCollector<IsaVehicleDto?> { override suspend fun emit(value: IsaVehicleDto?) { model.data.update { VehicleUpdate(value)(it) } } }
