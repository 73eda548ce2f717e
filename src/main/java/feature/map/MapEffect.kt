/*
 * One-shot map actions: move the map to a location, or clear the search.
 */
package feature.map

import com.google.android.gms.maps.model.LatLng

sealed interface MapEffect {
    data class MoveMapLocation(
        val location: LatLng,
    ) : MapEffect

    object ClearSearch : MapEffect
}
