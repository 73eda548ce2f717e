/*
 * Forwards each state's source downstream and skips states whose source is null.
 */
package feature.map

import kotlinx.coroutines.flow.FlowCollector

internal class MapNotNullCollector(
    private val collector: FlowCollector<MapSource>
) : FlowCollector<MapState> {
    override suspend fun emit(value: MapState) {
        value.source?.let { collector.emit(it) }
    }
}
