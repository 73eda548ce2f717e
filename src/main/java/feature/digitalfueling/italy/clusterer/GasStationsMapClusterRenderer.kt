/*
 * Draws each gas-station item as a map marker that uses that item's own icon, uses its id as the
 * title and uses its position, while clusters are drawn the default way by DefaultClusterRenderer.
 */
package feature.digitalfueling.italy.clusterer

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class GasStationsMapClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapClusterer>
) : DefaultClusterRenderer<MapClusterer>(context, map, clusterManager) {
    override fun onBeforeClusterItemRendered(
        item: MapClusterer,
        markerOptions: MarkerOptions
    ) {
        with(markerOptions) {
            icon(item.icon)
            title(item.id)
            position(item.position)
        }
        // The marker fields are set before the base call, so the base renderer receives options
        // that are already filled in.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }
}
