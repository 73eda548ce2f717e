/*
 * Stores each emitted source's name under the map-source key of the model's blackboard, so a later
 * source overwrites an earlier one.
 */
package feature.map

import common.data.PersistentBlackboard
import kotlinx.coroutines.flow.FlowCollector

internal class MapSourceCollector(private val model: MapModel) : FlowCollector<MapSource> {

    override suspend fun emit(value: MapSource) {
        model.blackboard[PersistentBlackboard.Key.MapSource] = value.name
    }
}
