/*
 * Wraps a state flow so that collecting it yields each non-null source, with filtering done by the
 * collector.
 */
package feature.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapNotNullFlow(private val upstream: Flow<MapState>) : Flow<MapSource> {
    override suspend fun collect(collector: FlowCollector<MapSource>) =
        upstream.collect(MapNotNullCollector(collector))
}
