package feature.map

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

/**
 * Stand-in for the map that Google Play services (a service of the device, absent on the JVM host)
 * draws behind the Maps SDK's [GoogleMap]. It serves the SDK's map delegate (IGoogleMapDelegate),
 * and those of the UI settings, the projection and the camera updates, as java.lang.reflect.Proxy
 * objects. It keeps the markers and polygons the app adds, the camera and what the app sets
 * (listeners, map type, padding, ...), and calls the app's listeners as the SDK does: the camera
 * events after each camera change, and the marker or map click listener on a tap. It draws nothing.
 * Handed out by ShadowSupportMapFragment and ShadowMapView; its markers are [Pin]s (ShadowMarker).
 */
class StandInMap {
    val markers = mutableListOf<Pin>()
    val polygons = mutableListOf<Shape>()
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set

    /** What the app set on the map and on its UI settings, by name ("MapType", "OnMarkerClickListener", ...). */
    val settings = mutableMapOf<String, Any?>()
    private val listenerTypes = mutableMapOf<String, Class<*>>()
    private val main = Handler(Looper.getMainLooper())

    val googleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java, this) { method, args ->
        when (method.name) {
            "getCameraPosition" -> camera
            "moveCamera" -> move(update(args[0]), REASON_DEVELOPER_ANIMATION)
            "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                move(update(args[0]), REASON_DEVELOPER_ANIMATION)
                // The CancelableCallback's zzc is its onFinish (play-services-maps 19.0.0).
                args.last()?.takeIf { method.name.endsWith("Callback") }?.let { main.post { it.javaClass.getMethod("zzc").invoke(it) } }
            }
            "addMarker" -> Pin(this, args[0] as MarkerOptions).also { markers += it }.delegate
            "addPolygon" -> Shape(this, args[0] as PolygonOptions, method.returnType).also { polygons += it }.delegate
            "clear" -> {
                markers.clear()
                polygons.clear()
            }
            "getUiSettings" -> proxy(IUiSettingsDelegate::class.java, this) { m, a -> keep(m, a) }
            "getProjection" -> proxy(IProjectionDelegate::class.java, this) { m, _ ->
                if (m.name == "getVisibleRegion") visibleRegion() else throw UnsupportedOperationException(m.name)
            }
            "getMinZoomLevel" -> MIN_ZOOM
            "getMaxZoomLevel" -> MAX_ZOOM
            else -> keep(method, args)
        }
    })

    init {
        CameraUpdateFactory.zza(cameraUpdates)
    }

    /** The map is ready at once: the callback gets it from the main looper, as from the SDK. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        main.post { callback.onMapReady(googleMap) }
    }

    /** The user taps the marker: the app's marker click listener gets it; unless that consumes it, the camera centres on it. */
    fun tap(pin: Pin) {
        if (fire("OnMarkerClickListener", pin.delegate) != true) move({ CameraPosition(pin.position, it.zoom, it.tilt, it.bearing) }, REASON_GESTURE)
    }

    /** The user taps the map at [point]. */
    fun tap(point: LatLng) {
        fire("OnMapClickListener", point)
    }

    /** Setters keep their value (listeners by their name: "OnCameraIdleListener"), getters read it back. */
    private fun keep(method: Method, args: Array<Any?>): Any? {
        val name = method.name.removePrefix("set").removePrefix("is").removePrefix("get")
        if (!method.name.startsWith("set")) return settings[name] ?: defaultOf(method.returnType)
        settings[name] = if (args.size == 1) args[0] else args.toList()
        if (name.startsWith("On")) listenerTypes[name] = method.parameterTypes[0]
        if (name == "OnMapLoadedCallback") main.post { fire(name) }
        return if (method.returnType == Boolean::class.javaPrimitiveType) true else null
    }

    /** Calls the listener the app set under [name], through the SDK's wrapper of it (an interface of one method). */
    private fun fire(name: String, vararg args: Any?): Any? {
        val listener = settings[name] ?: return null
        return listenerTypes.getValue(name).declaredMethods.single().invoke(listener, *args)
    }

    private fun update(wrapper: Any?) = @Suppress("UNCHECKED_CAST") (ObjectWrapper.unwrap(wrapper as IObjectWrapper) as (CameraPosition) -> CameraPosition)

    private fun move(update: (CameraPosition) -> CameraPosition, reason: Int) {
        val zoomRange = (settings["MinZoomPreference"] as Float? ?: MIN_ZOOM)..(settings["MaxZoomPreference"] as Float? ?: MAX_ZOOM)
        camera = update(camera).let { CameraPosition(it.target, it.zoom.coerceIn(zoomRange), it.tilt, it.bearing) }
        main.post {
            fire("OnCameraMoveStartedListener", reason)
            fire("OnCameraMoveListener")
            fire("OnCameraChangeListener", camera)
            fire("OnCameraIdleListener")
        }
    }

    /** What a screen-sized map shows around the camera's target at its zoom. */
    private fun visibleRegion(): VisibleRegion {
        val metrics = Resources.getSystem().displayMetrics
        val degrees = 360.0 / (TILE * metrics.density * Math.pow(2.0, camera.zoom.toDouble()))
        val (width, height) = metrics.widthPixels * degrees / 2 to metrics.heightPixels * degrees / 2
        val (south, west) = camera.target.latitude - height to camera.target.longitude - width
        val (north, east) = camera.target.latitude + height to camera.target.longitude + width
        val bounds = LatLngBounds(LatLng(south, west), LatLng(north, east))
        return VisibleRegion(bounds.southwest, LatLng(south, east), LatLng(north, west), bounds.northeast, bounds)
    }

    /**
     * A marker on the map: what its MarkerOptions and the app's later calls on its Marker
     * (ShadowMarker) set. Its delegate, the SDK's obfuscated marker interface (zzah in
     * play-services-maps 19.0.0), only identifies it.
     */
    class Pin(private val map: StandInMap, options: MarkerOptions) {
        val id = "m${System.identityHashCode(this)}"
        var position: LatLng = options.position
        var title: String? = options.title
        var snippet: String? = options.snippet
        var icon: BitmapDescriptor? = options.icon
        var visible = options.isVisible
        var alpha = options.alpha
        var zIndex = options.zIndex
        var tag: Any? = null
        val delegate: zzah = proxy(zzah::class.java, this) { m, _ -> defaultOf(m.returnType) }

        fun remove() {
            map.markers.remove(this)
        }
    }

    /** A polygon on the map, as its options drew it (ShadowPolygon). */
    class Shape(private val map: StandInMap, val options: PolygonOptions, type: Class<*>) {
        val delegate: Any = proxy(type, this) { m, _ -> defaultOf(m.returnType) }

        fun remove() {
            map.polygons.remove(this)
        }
    }

    /** The answers of a delegate proxy, and the stand-in object it serves. */
    private class Answers(val owner: Any, val answer: (Method, Array<Any?>) -> Any?) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? = when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args!![0]
            "toString" -> "${method.declaringClass.simpleName} stand-in"
            else -> answer(method, args ?: emptyArray())
        }
    }

    companion object {
        private const val TILE = 256.0
        private const val MIN_ZOOM = 2f
        private const val MAX_ZOOM = 21f

        /** The stand-in object behind a model's delegate (a Marker's or a Polygon's). */
        @Suppress("UNCHECKED_CAST")
        fun <T> ownerOf(delegate: Any): T = (Proxy.getInvocationHandler(delegate) as Answers).owner as T

        private fun <T> proxy(type: Class<T>, owner: Any, answer: (Method, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), Answers(owner, answer)))

        private fun defaultOf(type: Class<*>): Any? = when (type) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0
            Long::class.javaPrimitiveType -> 0L
            else -> null
        }

        /** The SDK's camera updates: each wraps how it changes the camera. */
        private val cameraUpdates = proxy(ICameraUpdateFactoryDelegate::class.java, Unit) { method, args ->
            val update: (CameraPosition) -> CameraPosition = when (method.name) {
                "newCameraPosition" -> { _ -> args[0] as CameraPosition }
                "newLatLng" -> { c -> CameraPosition(args[0] as LatLng, c.zoom, c.tilt, c.bearing) }
                "newLatLngZoom" -> { c -> CameraPosition(args[0] as LatLng, args[1] as Float, c.tilt, c.bearing) }
                "zoomIn" -> { c -> CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing) }
                "zoomOut" -> { c -> CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing) }
                "zoomBy" -> { c -> CameraPosition(c.target, c.zoom + args[0] as Float, c.tilt, c.bearing) }
                "zoomTo" -> { c -> CameraPosition(c.target, args[0] as Float, c.tilt, c.bearing) }
                "newLatLngBounds" -> Resources.getSystem().displayMetrics.let { fit(args[0] as LatLngBounds, it.widthPixels, it.heightPixels, args[1] as Int) }
                "newLatLngBoundsWithSize" -> fit(args[0] as LatLngBounds, args[1] as Int, args[2] as Int, args[3] as Int)
                else -> throw UnsupportedOperationException(method.name)
            }
            ObjectWrapper.wrap(update)
        }

        /** The camera that frames [bounds] in a map of [width] x [height] pixels with [padding] around. */
        private fun fit(bounds: LatLngBounds, width: Int, height: Int, padding: Int): (CameraPosition) -> CameraPosition = { c ->
            fun y(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
            val density = Resources.getSystem().displayMetrics.density
            val lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude).coerceAtLeast(1e-9) / 360
            val ySpan = (y(bounds.northeast.latitude) - y(bounds.southwest.latitude)).coerceAtLeast(1e-9) / (2 * PI)
            val zoom = log2(min((width - 2 * padding) / lngSpan, (height - 2 * padding) / ySpan) / (TILE * density))
            CameraPosition(bounds.center, zoom.toFloat(), c.tilt, c.bearing)
        }
    }
}
