/*
 * Emits each state's non-null VIN downstream; states without a VIN emit nothing.
 */
package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class VinNotNullCollector(private val collector: FlowCollector<String>) : FlowCollector<VehicleDetailState> { override suspend fun emit(value: VehicleDetailState) = value.vin?.let { collector.emit(it) } ?: Unit }
