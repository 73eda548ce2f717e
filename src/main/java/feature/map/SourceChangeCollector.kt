/*
 * On any emission, whatever its value, switches the model to pool vehicles and refreshes it, and
 * does nothing when that source is already active.
 */
package feature.map

import kotlinx.coroutines.flow.FlowCollector

internal class SourceChangeCollector<T>(private val model: MapModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (model.data.value.source != MapSource.PoolVehicles) {
            model.update { it.copy(source = MapSource.PoolVehicles) }
            model.refresh()
        }
    }
}
