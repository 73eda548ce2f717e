package feature.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import feature.map.StandInMap.Pin
import feature.map.StandInMap.Shape
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * Part of the map stand-in (StandInMap, for Google Play services' map): a Robolectric shadow of the
 * Maps SDK's [Marker] that reads and changes the [Pin] on the stand-in map behind it, since the
 * SDK's marker delegate interface is obfuscated. Markers of one pin are equal, as the SDK's are
 * for one marker. Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(Marker::class)
class ShadowMarker {
    @RealObject private lateinit var marker: Marker

    /** The SDK keeps the marker's delegate in its field zza. */
    private val pin: Pin get() = StandInMap.ownerOf(ReflectionHelpers.getField(marker, "zza"))

    @Implementation fun getId() = pin.id
    @Implementation fun getPosition() = pin.position
    @Implementation fun setPosition(position: LatLng) { pin.position = position }
    @Implementation fun getTitle() = pin.title
    @Implementation fun setTitle(title: String?) { pin.title = title }
    @Implementation fun getSnippet() = pin.snippet
    @Implementation fun setSnippet(snippet: String?) { pin.snippet = snippet }
    @Implementation fun setIcon(icon: BitmapDescriptor?) { pin.icon = icon }
    @Implementation fun isVisible() = pin.visible
    @Implementation fun setVisible(visible: Boolean) { pin.visible = visible }
    @Implementation fun getAlpha() = pin.alpha
    @Implementation fun setAlpha(alpha: Float) { pin.alpha = alpha }
    @Implementation fun getZIndex() = pin.zIndex
    @Implementation fun setZIndex(zIndex: Float) { pin.zIndex = zIndex }
    @Implementation fun getTag() = pin.tag
    @Implementation fun setTag(tag: Any?) { pin.tag = tag }
    @Implementation fun remove() = pin.remove()
    @Implementation override fun hashCode() = pin.hashCode()
    @Implementation override fun equals(other: Any?) = other is Marker && Shadow.extract<ShadowMarker>(other).pin === pin
}

/** The same for the Maps SDK's [Polygon]: removing it takes its [Shape] off the stand-in map. */
@Implements(Polygon::class)
class ShadowPolygon {
    @RealObject private lateinit var polygon: Polygon

    private val shape: Shape get() = StandInMap.ownerOf(ReflectionHelpers.getField(polygon, "zza"))

    @Implementation fun remove() = shape.remove()
    @Implementation override fun hashCode() = shape.hashCode()
    @Implementation override fun equals(other: Any?) = other is Polygon && Shadow.extract<ShadowPolygon>(other).shape === shape
}
