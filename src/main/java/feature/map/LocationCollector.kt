/*
 * Stores each received location in the map model's state as a LatLng, keeping only its latitude
 * and longitude.
 */
package feature.map

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val model: MapModel) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        model.update {
            it.copy(location = LatLng(value.latitude, value.longitude))
        }
    }
}
