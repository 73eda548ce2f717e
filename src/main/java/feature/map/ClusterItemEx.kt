/*
 * Map cluster item that may also supply its own marker icon.
 */
package feature.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.clustering.ClusterItem

interface ClusterItemEx : ClusterItem {
    fun icon(): BitmapDescriptor?
}
