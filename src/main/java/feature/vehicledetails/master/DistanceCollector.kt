/*
 * Two collectors form the distance path: DistanceMapCollector turns a vehicle coordinate and user
 * location pair into a distance with calculateDistanceTo and passes it on, and DistanceCollector
 * stores each distance in the model's shared state.
 */
package feature.vehicledetails.master

import android.location.Location

import common.cow.geo.GeoCoordinateDto
import common.cow.geo.calculateDistanceTo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DistanceCollector(private val model: VehicleMasterModel) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // The atomic update keeps other fields from concurrent writers intact.
        model.data.update { it.copy(distance = value) }
    }
}

internal class DistanceMapCollector(
    private val collector: FlowCollector<Float>,
) : FlowCollector<Pair<GeoCoordinateDto, Location>> {
    override suspend fun emit(value: Pair<GeoCoordinateDto, Location>) {
        val transformed = value.let { (vehicle, user) ->
            calculateDistanceTo(
                vehicle,
                latitude = user.latitude,
                longitude = user.longitude,
            )
        }
        collector.emit(transformed)
    }
}
