/*
 * Wraps a map position, text, icon and display flags around an arbitrary payload object, exposing
 * them through the ClusterItemEx getters and converting them into MarkerOptions for drawing.
 */
package feature.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

data class MarkerItem(
    val _position: LatLng,
    val _title: String?,
    val _snippet: String? = null,
    val _zIndex: Float? = null,
    val _icon: BitmapDescriptor? = null,
    val _visible: Boolean = true,
    val _excluded: Boolean = false,
    val _dto: Any,
) : ClusterItemEx {

    override fun getPosition(): LatLng = _position

    override fun getTitle(): String? = _title

    override fun getSnippet(): String? = _snippet

    override fun getZIndex(): Float? = _zIndex

    override fun icon(): BitmapDescriptor? {
        return _icon
    }

    /** Builds the marker options, with the given Z position for drawing */
    fun asOptions(zIndex: Float = _zIndex ?: 0f): MarkerOptions {
        // An explicit zIndex argument overrides _zIndex, and when both are absent the value falls
        // back to 0f, so asOptions() on a marker with null _zIndex draws at zIndex 0.
        return MarkerOptions()
            .position(_position)
            .icon(_icon)
            .title(_title)
            .snippet(_snippet)
            .visible(_visible)
            .zIndex(zIndex)
    }
}
