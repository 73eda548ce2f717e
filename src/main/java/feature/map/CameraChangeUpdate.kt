/*
 * Reducer that writes the camera's location and zoom level into the map state.
 */
package feature.map

import com.google.android.gms.maps.model.LatLng

internal class CameraChangeUpdate(
    private val location: LatLng,
    private val zoomLevel: Float
) : (MapState) -> MapState {
    override fun invoke(update: MapState) = when (update.location) {
        // A state with no location yet is returned unchanged, so a camera move never sets the
        // first location.
        null -> update
        else -> update.copy(
            location = location,
            zoomLevel = zoomLevel
        )
    }
}
