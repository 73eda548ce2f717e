/*
 * Replaces the model state's polygon set with each emitted set, so the latest emission alone
 * defines the polygons.
 */
package feature.map

import com.google.android.gms.maps.model.PolygonOptions

import kotlinx.coroutines.flow.FlowCollector

internal class PolygonsCollector(private val model: MapModel) : FlowCollector<Set<PolygonOptions>> {
    override suspend fun emit(value: Set<PolygonOptions>) {
        model.update { it.copy(polygons = value) }
    }
}
