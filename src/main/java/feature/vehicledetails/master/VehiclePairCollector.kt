/*
 * Pairs each incoming Location with the fixed coordinate given at construction and forwards the
 * pair downstream.
 */
package feature.vehicledetails.master

import android.location.Location

import common.cow.geo.GeoCoordinateDto

import kotlinx.coroutines.flow.FlowCollector

internal class VehiclePairCollector(
    private val collector: FlowCollector<Pair<GeoCoordinateDto, Location>>,
    private val vehicle: GeoCoordinateDto,
) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        // The coordinate is first and the Location second, the same for every emission; pairing
        // with another coordinate needs another collector.
        val transformed = vehicle to value
        collector.emit(transformed)
    }
}
