/*
 * Wraps a station id, its coordinates and its marker icon as a cluster item, so the clustering
 * library groups and places it by latLng and labels it with its id.
 */
package feature.digitalfueling.italy.clusterer

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class MapClusterer(val id: String, val latLng: LatLng, val icon: BitmapDescriptor) : ClusterItem {
    override fun getTitle(): String = id
    /**
     * There is no snippet, and every item gets the same z-index of 0.
     */
    override fun getSnippet(): Nothing? = null
    override fun getZIndex(): Float = 0.0f
    override fun getPosition(): LatLng = latLng
}
