package feature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewGroup

/**
 * Stand-in for the map view that Google Play services (a service of the device, absent on the JVM
 * host) puts into the Maps SDK's MapView: a Robolectric shadow of [MapView] whose map is a
 * [StandInMap], handed to getMapAsync's callback. onCreate no longer asks for the missing service
 * (which left the view showing "won't run without Google Play services"). maps-compose's GoogleMap
 * draws through a MapView. Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    private var shown: StandInMap? = null
    var map: StandInMap
        get() = shown ?: StandInMap().also { shown = it }
        set(value) { shown = value }

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) = Unit

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = map.getMapAsync(callback)

    companion object {
        /** The map a MapView of the screen shows. */
        fun mapOf(view: MapView): StandInMap = Shadow.extract<ShadowMapView>(view).map
    }
}

/**
 * The same stand-in for the Maps SDK's [SupportMapFragment]: its view is a [MapView] showing the
 * fragment's [StandInMap], which getMapAsync hands out (also before the view exists).
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    private val map = StandInMap()

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).also { Shadow.extract<ShadowMapView>(it).map = map }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = map.getMapAsync(callback)
}
