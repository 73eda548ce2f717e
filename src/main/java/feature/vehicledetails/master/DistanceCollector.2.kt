package feature.vehicledetails.master

import android.location.Location

import common.cow.geo.GeoCoordinateDto
import common.cow.geo.calculateDistanceTo

import kotlinx.coroutines.flow.FlowCollector

internal class DistanceCollector(
    private val collector: FlowCollector<Float>,
) : FlowCollector<Pair<GeoCoordinateDto, Location>> {
    /**
     * Emits exactly one distance for each vehicle and user pair.
     */
    override suspend fun emit(value: Pair<GeoCoordinateDto, Location>) {
        // Only the user's latitude and longitude are used; other Location fields are ignored.
        val transformed = value.let { (vehicle, user) ->
            vehicle.calculateDistanceTo(
                latitude = user.latitude,
                longitude = user.longitude,
            )
        }
        collector.emit(transformed)
    }
}
