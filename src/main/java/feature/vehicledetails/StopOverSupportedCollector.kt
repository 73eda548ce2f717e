package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Every emission, null included, rewrites stopoverSupported; null vehicle sets false.
 */
internal class StopOverSupportedCollector(private val model: VehicleDetailModel) : FlowCollector<Vehicle?> { override suspend fun emit(value: Vehicle?) { model.data.update { StopOverSupportedUpdate(value, model)(it) } } }
