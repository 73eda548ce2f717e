/*
 * Emits each value's VIN downstream; a null VIN emits nothing, so only non-null strings pass.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.FlowCollector

class VinNotNullCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<VehicleMasterData> {
    override suspend fun emit(value: VehicleMasterData) {
        value
            .vin
            ?.let { collector.emit(it) }
    }
}
