/*
 * Keeps a Google map, its fragment views and a sliding panel in step with a MapModel. setup must
 * run first, since it fills the lateinit fields, and after that update(state) is called again and
 * again with the model's MapState. Map clicks, camera moves and marker or cluster clicks go to the
 * model, and the state that comes back through update sets view visibility, map settings,
 * clustered and standalone markers, the selected vehicle and polygons. The drawn-state fields hold
 * what is on the map now, so each update touches only what changed.
 */
package feature.map

import android.app.Activity
import android.view.View
import com.prironia.android.base.model.gson.gasstation.GasStation
import com.prironia.android.base.model.gson.parking.ParkingSpot
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.clustering.Cluster
import common.location.LocationPermissions
import core.vehicles.VehicleData
import feature.map.databinding.MapFragmentBinding
import feature.map.legacy.ClusteredParkingSpot
import lib.logging.Log
import lib.presentation.postHideKeyboard
import lib.util.Clock
import lib.util.measured

@Suppress("DEPRECATION")
internal class MapLogic(
    private val permissions: LocationPermissions,
    private val clock: Clock,
) {
    /**
     * Set only by setup; any other call made before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: MapModel
    private lateinit var map: GoogleMap
    private lateinit var binding: MapFragmentBinding
    private lateinit var panel: MapPanel

    /**
     * Panel slide offset becomes the map's bottom padding, so the map's visible centre stays above
     * the panel. Collapsing the panel clears the selection, and assigning a vehicle refreshes the
     * model.
     */
    private val paddingUpdate = object : MapPanel.Listener {
        override fun onPanelSlide(offset: Int) = updatePadding(offset)
        override fun onPanelCollapsed() = model.onClearSelection()
        override fun onVehicleAssign() = model.refresh()

        private fun updatePadding(bottom: Int) {
            val horizontal = 0
            map.setPadding(horizontal, 0, horizontal, bottom)
        }
    }

    /**
     * Null until setupClustering runs; because every use goes through ?., calls made before then
     * do nothing.
     */
    private var clustering: GoogleClustering<MarkerItem>? = null

    /**
     * The exact set instance last handed to clustering; updateClustering compares against it by
     * identity.
     */
    private var visibleOnMap = emptySet<MarkerItem>()
    private var visiblePolyOptions = emptySet<PolygonOptions>()
    private var visiblePolygons = emptySet<Polygon>()

    /**
     * Links each standalone marker to its item so marker clicks can find it; the keys are the live
     * markers that must be removed before replacing.
     */
    private var nonClustered = mapOf<Marker, MarkerItem>()

    fun hideKeyboard() {
        binding.map.requestFocus()
        binding.map.postHideKeyboard()
    }

    /**
     * Always uses the default zoom, whatever the current zoom is.
     */
    fun moveMapLocation(location: LatLng) = map.animateCamera(
        newCameraPosition(
            CameraPosition.Builder().target(location).zoom(DEFAULT_ZOOM_LEVEL).build()
        ), 200, null
    )

    fun zoomIn() = map.animateCamera(CameraUpdateFactory.zoomIn(), 200, null)
    fun zoomOut() = map.animateCamera(CameraUpdateFactory.zoomOut(), 200, null)

    /**
     * Can run again with a new map, because setupMap clears the old drawing state and
     * setupClustering replaces the clustering.
     */
    fun setup(context: Activity, binding: MapFragmentBinding, map: GoogleMap, model: MapModel) {
        this.map = map
        this.binding = binding
        this.panel = binding.mapPanel
        this.model = model
        panel.setListener(paddingUpdate)

        setupMap(context)
        setupClustering(context)
    }

    private fun setupMap(context: Activity) {
        // clear removes all markers and polygons, so the tracking fields are emptied too; if they
        // were not, the next update's diffs would skip items that are no longer drawn.
        map.clear()
        visibleOnMap = emptySet()
        nonClustered = emptyMap()
        visiblePolyOptions = emptySet()
        visiblePolygons = emptySet()

        map.setMaxZoomPreference(MAX_ZOOM_LEVEL)
        map.setMinZoomPreference(MIN_ZOOM_LEVEL)

        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isZoomControlsEnabled = false

        // When permission is missing it is requested, but the my-location layer stays off until
        // setup runs again.
        val granted = permissions.areGrantedWithin(context)
        if (!granted) permissions.requestWithin(context)
        map.isMyLocationEnabled = granted

        map.setOnMapClickListener {
            hideKeyboard()
            model.onClearSelection()
            panel.dismiss()
        }
        // Camera moves re-cluster for the new zoom and store target and zoom in the model, which
        // is where the restore below reads them.
        map.setOnCameraChangeListener {
            clustering?.onCameraChange(it)
            model.onCameraChange(it.target, it.zoom)
        }

        // bring map to saved location
        val state = model.currentState
        state.location?.let { location ->
            map.moveCamera(newLatLngZoom(location, state.zoomLevel))
        }
    }

    private fun setupClustering(context: Activity) {
        clustering?.clearItems()
        clustering = GoogleClustering(context, map)

        // At maximum zoom a cluster cannot split further, so its items go to the panel and true
        // consumes the click; at lower zoom the selection is cleared and false leaves the click
        // unconsumed.
        clustering?.onClusterClick = {
            if (map.cameraPosition.zoom == MAX_ZOOM_LEVEL) {
                showClusteredItems(it)
                true
            } else {
                model.onClearSelection()
                panel.dismiss()
                false
            }
        }

        // Clicking the marker that is already selected clears the selection; any other known
        // marker takes the same path as a clustered item click. The click is always consumed.
        clustering?.onMarkerClick = {
            nonClustered[it]?.let { item ->
                if (item == model.currentState.selected) {
                    model.onClearSelection()
                    panel.dismiss()
                } else {
                    clustering?.onItemClick?.invoke(item)
                }
            }
            true
        }

        // Recentres on the item and keeps the current zoom.
        clustering?.onItemClick = {
            hideKeyboard()
            model.onSelected(it)
            map.animateCamera(newLatLngZoom(it.position, map.cameraPosition.zoom), 200, null)
            showPanel(it)
        }
    }

    /**
     * The ParkingSpot has only the cluster centre's coordinates. Only VehicleData items are passed
     * along; items of other types are dropped.
     */
    private fun showClusteredItems(cluster: Cluster<MarkerItem>) {
        val item = ParkingSpot(
            latitude = cluster.position.latitude,
            longitude = cluster.position.longitude
        )
        val vehicles = cluster.items.mapNotNull { it._dto as? VehicleData }
        panel.show(ClusteredParkingSpot(item, vehicles))
    }

    /**
     * Item types other than these four show no panel and give false.
     */
    private fun showPanel(item: MarkerItem) = when (val it = item._dto) {
        is GasStation -> panel.show(it).let { true }
        is ParkingSpot -> panel.show(it).let { true }
        is ClusteredParkingSpot -> panel.show(it).let { true }
        is VehicleData -> panel.show(it).let { true }
        else -> false
    }

    /**
     * Floaters, settings and selection are applied on every call; the clustering, marker and
     * polygon steps return early when nothing changed.
     */
    suspend fun update(state: MapState) {
        updateFloaters(state)
        updateMapSettings(state)
        updateClustering(state)
        updateNonClustered(map, state.nonClustered)
        updateSelected(state.selected)
        updateOperationArea(state, map)
    }

    /**
     * Both zoom buttons end up visible exactly when zoomControls is true.
     */
    private fun updateFloaters(state: MapState) {
        binding.mapFloaters.visibility = when (state.source) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        binding.mapSource.visibility = when (state.source) {
            MapSource.PoolVehicles -> View.VISIBLE
            else -> View.GONE
        }
        binding.mapSourceMine.visibility = when (state.source) {
            MapSource.MyVehicles -> View.VISIBLE
            else -> View.GONE
        }
        binding.mapZoomIn.visibility = when (state.zoomControls) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.mapZoomOut.visibility = when (state.zoomControls) {
            false -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun updateMapSettings(state: MapState) {
        map.isTrafficEnabled = state.traffic
        map.mapType = state.mapType.googleMapId
    }

    private suspend fun updateClustering(state: MapState) {
        // A new set with the same contents still goes through the diff, and the diff then gives
        // empty gone and new sets.
        if (visibleOnMap === state.items && clustering?.active == state.clustering) return

        // Example: drawn {A,B}, state {B,C} gives gone {A} and new {C}.
        val gone = visibleOnMap - state.items
        val new = state.items - visibleOnMap
        Log.verbose("update markers: gone=${gone.size} new=${new.size}")
        Log.verbose { "map items.size ${state.items.size}" }
        visibleOnMap = state.items

        // Logs only runs over 100 ms; a 250 ms run logs "0.25s".
        measured(clock, {
            if (it.toMillis() > 100) Log.verbose("clustering ${it.toMillis().toFloat() / 1000}s")
        }) {
            // Clustering is always off for MyVehicles, whatever the state says.
            clustering?.active = state.clustering && state.source != MapSource.MyVehicles
            clustering?.removeItems(gone)
            clustering?.addItems(new)
            clustering?.cluster()
        }
    }

    private fun updateNonClustered(map: GoogleMap, items: Set<MarkerItem>) {
        // Compares contents. When they differ, every standalone marker is removed and rebuilt, and
        // items whose addMarker returns null are left out.
        if (nonClustered.values.toSet() == items) return
        nonClustered.keys.forEach { it.remove() }

        nonClustered = items
            .mapNotNull { item -> map.addMarker(item.asOptions(10f))?.let { it to item } }
            .toMap()
        if (nonClustered.isEmpty()) return
    }

    /**
     * Only a selected vehicle is shown again; other selected types change nothing here.
     */
    private fun updateSelected(selected: MarkerItem?) {
        (selected?._dto as? VehicleData)?.let { panel.show(it, true) }
    }

    private fun updateOperationArea(state: MapState, map: GoogleMap) {
        // Compares contents; when they differ, all polygons are replaced together.
        if (visiblePolyOptions == state.polygons) return
        Log.verbose("update polygons: ${state.polygons.size}")

        visiblePolygons.forEach { it.remove() }
        visiblePolygons = state.polygons.map { map.addPolygon(it) }.toSet()
        visiblePolyOptions = state.polygons
    }

    /**
     * The cluster click handler checks the current zoom against MAX_ZOOM_LEVEL by exact float
     * equality.
     */
    private companion object {
        @Deprecated("")
        const val DEFAULT_ZOOM_LEVEL = 12f

        @Deprecated("")
        const val MAX_ZOOM_LEVEL = 20f

        @Deprecated("")
        const val MIN_ZOOM_LEVEL = 5f
    }
}
