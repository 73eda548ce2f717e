/*
 * Holds one immutable snapshot of the map screen: search query and source, position and zoom,
 * loaded markers and polygons, the selected and rented markers, and display toggles, with
 * nonClustered gathering the selected and rented markers.
 */
package feature.map

import com.prironia.android.configuration.BuildSeries
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import common.ux.PersistentSettings

/**
 * nonClustered drops null entries, then keeps one marker per _dto, so if selected and rented wrap
 * the same payload but differ in icon, only selected remains.
 */
data class MapState(
    val query: String? = null,
    val source: MapSource? = null,
    val buildSeries: List<BuildSeries> = emptyList(),
    val location: LatLng? = null,
    val zoomLevel: Float = 12.0f,
    val loading: Boolean = true,
    /** GENERIC */
    val items: Set<MarkerItem> = emptySet(),
    val polygons: Set<PolygonOptions> = emptySet(),
    /** SPECIFIC */
    val selected: MarkerItem? = null,
    val rented: MarkerItem? = null,
    /** UI */
    val mapType: PersistentSettings.MapType = PersistentSettings.MapType.Normal,
    val zoomControls: Boolean = true,
    val clustering: Boolean = true,
    val traffic: Boolean = false,
) {
    /** MapState helpers */
    val nonClustered: Set<MarkerItem> get() = setOfNotNull(selected, rented).distinctBy { it._dto }.toSet()
}
