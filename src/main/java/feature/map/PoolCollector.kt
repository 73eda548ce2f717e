/*
 * Forwards each vehicle list unchanged into the model's pool flow rather than through the state
 * update.
 */
package feature.map

import core.vehicles.VehicleData

import kotlinx.coroutines.flow.FlowCollector

internal class PoolCollector(private val model: MapModel) : FlowCollector<List<VehicleData>> {
    override suspend fun emit(value: List<VehicleData>) {
        model.pool.emit(value)
    }
}
