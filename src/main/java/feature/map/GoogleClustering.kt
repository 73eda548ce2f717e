/*
 * Wraps a map-utils ClusterManager that groups items of type T into clusters on a GoogleMap.
 * Clicks are routed three ways: item clicks go to onItemClick, cluster clicks go to onClusterClick
 * or else zoom the camera in, and marker clicks nothing else consumes go to onMarkerClick. Callers
 * add or remove items and then call cluster(). Whether groups render as clusters depends on active
 * and on the camera zoom last passed to onCameraChange.
 */
package feature.map

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.collections.MarkerManager

class GoogleClustering<T : ClusterItemEx> (context: Context, private val googleMap: GoogleMap, private val maxClusterZoomLevel: Float? = null)
    : GoogleMap.OnCameraChangeListener {

    /**
     * Marker clicks reach the clustering collections first through super, and the public
     * onMarkerClick callback is asked only if none of them consumes the click.
     */
    private val manager = object : MarkerManager(googleMap) {
        override fun onMarkerClick(marker: Marker): Boolean
                = super.onMarkerClick(marker) || this@GoogleClustering.onMarkerClick(marker)
    }

    private val clustering = ClusterManager<T>(context, googleMap, manager)
    /**
     * A cluster needs active to be true, the zoom to be within the limit, and the library's own
     * grouping rule to pass. With a limit of 15, zoom 15 still clusters but 16 does not. A null
     * limit or a null camera position skips the zoom check.
     */
    private val renderer =
            object : DefaultClusterRenderer<T>(context, googleMap, clustering) {
                // Beyond maxClusterZoomLevel items are always drawn as single markers
                override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean =
                        active &&
                        (maxClusterZoomLevel == null || cameraPosition.let { it == null || !(it.zoom > maxClusterZoomLevel) }) &&
                        super.shouldRenderAsCluster(cluster)
                override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
                    markerOptions.icon(item.icon())
                    super.onBeforeClusterItemRendered(item, markerOptions)
                }
            }

    /**
     * Stays null until onCameraChange is first called, so there is no zoom limit before then.
     */
    private var cameraPosition: CameraPosition? = null
    var active = true

    var onClusterClick: (Cluster<T>) -> Boolean = { false }
    var onMarkerClick: (Marker) -> Boolean = { false }
    var onItemClick: (T) -> Boolean = { false }

    init {
        googleMap.setOnCameraIdleListener(clustering)
        clustering.setOnClusterClickListener { cluster -> zoomIntoCluster(cluster) }
        clustering.setOnClusterItemClickListener { clusterItem -> onItemClick(clusterItem) }
        clustering.renderer = renderer
    }

    /**
     * Always returns true, which consumes the click. If onClusterClick returns false, the camera
     * animates over 500 ms to the cluster position two levels closer, for example from zoom 10 to
     * 12.
     */
    private fun zoomIntoCluster(cluster: Cluster<T>): Boolean {
        if (!onClusterClick(cluster))
            googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(cluster.position,
                            googleMap.cameraPosition.zoom + 2), 500, null)
        return true
    }

    fun clearItems() = clustering.clearItems()
    fun removeItems(items: Collection<T>) = clustering.removeItems(items)
    fun addItems(items: Collection<T>) = clustering.addItems(items)
    fun cluster() = clustering.cluster()

    override fun onCameraChange(position: CameraPosition) {
        cameraPosition = position
    }
}
