package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emission, null included, rewrites stopOverSupported; null vehicle sets false.
 */
internal class StopOverSupportedCollector(private val model: VehicleDetailModel) : FlowCollector<Vehicle?> { override suspend fun emit(value: Vehicle?) { model.update { StopOverSupportedUpdate(value, model)(it) } } }
