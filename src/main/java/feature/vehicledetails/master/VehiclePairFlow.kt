/*
 * Wraps a Location flow so each location is emitted paired with one fixed coordinate, producing
 * the pair type that DistanceFlow takes as input.
 */
package feature.vehicledetails.master

import android.location.Location

import common.cow.geo.GeoCoordinateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehiclePairFlow(
    private val upstream: Flow<Location>,
    private val vehicle: GeoCoordinateDto,
) : Flow<Pair<GeoCoordinateDto, Location>> {
    /**
     * Every collect call starts its own upstream collection with a new VehiclePairCollector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<GeoCoordinateDto, Location>>) {
        upstream.collect(
            VehiclePairCollector(collector, vehicle),
        )
    }
}
