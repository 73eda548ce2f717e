/*
 * Adapts a flow of coordinate and Location pairs into a Float flow by collecting the upstream
 * through a DistanceMapCollector that wraps the downstream collector.
 */
package feature.vehicledetails.master

import android.location.Location

import common.cow.geo.GeoCoordinateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistanceFlow(
    private val upstream: Flow<Pair<GeoCoordinateDto, Location>>,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // Each collect call starts its own upstream collection; nothing runs until collected.
        upstream.collect(
            DistanceMapCollector(collector),
        )
    }
}
