/*
 * Shows gas stations as clustered markers on a Google map, highlights the tapped station and
 * raises a bottom sheet with its details. The host has to call setUpDispatcher and setUpMap before
 * setUpCluster, because clusterManager and dispatcher are lateinit and are used on every
 * selection. Tapping a station item swaps the marker icons, sends GasStationSelected through the
 * dispatcher, expands the sheet and moves the camera. The host then fills the sheet through
 * showStationDetails, and collapsing the sheet sends ShowAllGasStations back.
 */
package feature.digitalfueling.italy.map.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager

import feature.digitalfueling.databinding.Q8MapViewBinding
import feature.digitalfueling.italy.clusterer.GasStationsMapClusterRenderer
import feature.digitalfueling.italy.clusterer.MapClusterer
import feature.digitalfueling.italy.map.data.GeoUtils
import feature.digitalfueling.shell.map.createQ8SelectedMakerBitmap
import feature.digitalfueling.shell.map.createQ8UnselectedMakerBitmap

class Q8MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 15f
        /**
         * Milliseconds between the camera jump and re-marking the selected station; if the marker
         * is not rendered by then, getMarker returns null and the safe calls make the marking a
         * no-op.
         */
        private const val MARKER_LOADING_DELAY = 230L
        /**
         * Street View URI prefix; openGoogleMaps appends "latitude,longitude", for example 45.1
         * and 9.2 give "google.streetview:cbll=45.1,9.2".
         */
        private const val GOOGLE_MAPS_URI = "google.streetview:cbll="
        private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    }

    private val viewBinding: Q8MapViewBinding =
        Q8MapViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * Assigned only in setUpMap; calling setUpCluster first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clusterManager: ClusterManager<MapClusterer>
    private var gasStationsMapClusterRenderer: GasStationsMapClusterRenderer? = null
    /**
     * Item whose marker currently carries the selected icon, kept so its plain icon can be
     * restored on the next item click.
     */
    private var lastClickedMarker: MapClusterer? = null
    /**
     * Must be set through setUpDispatcher before any station is selected or the sheet collapses,
     * or the first call throws.
     */
    private lateinit var dispatcher: (Q8GasStationActions) -> Unit
    private var map: GoogleMap? = null
    /**
     * Built once on first use and shared by every cluster item and by unMarkStationsFromMap.
     */
    private val q8MarkerBitmap by lazy { createQ8UnselectedMakerBitmap(context) }
    private val q8MarkerIcon by lazy {
        BitmapDescriptorFactory.fromBitmap(q8MarkerBitmap)
    }

    fun setUpDispatcher(dispatcher: (Q8GasStationActions) -> Unit) {
        this.dispatcher = dispatcher
    }

    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> =
        BottomSheetBehavior.from(viewBinding.bottomSheet.root)

    /**
     * Kotlin runs initializers in textual order, so this block sees viewBinding and
     * bottomSheetBehavior already set; the sheet stays hidden until a station is selected.
     */
    init {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        viewBinding.locateMe.setOnClickListener { moveCameraToUserLocation() }
    }

    /**
     * The lint check is suppressed, so the caller is expected to hold location permission before
     * enabling the layer.
     */
    @SuppressLint("MissingPermission")
    fun setMyLocationButtonVisibility(isVisible: Boolean) {
        map?.isMyLocationEnabled = isVisible
    }

    fun setUpMap(map: GoogleMap?) {
        // The ClusterManager is created even for a null map, but listeners and the renderer are
        // attached only to a non-null one, and later camera moves do nothing while map is null.
        clusterManager = ClusterManager<MapClusterer>(context, map)
        map?.let {
            this.map = map
            // Camera-idle events let the manager re-cluster, and marker clicks are routed to the
            // cluster and item listeners registered in setUpCluster.
            it.setOnCameraIdleListener(clusterManager)
            it.setOnMarkerClickListener(clusterManager)
            gasStationsMapClusterRenderer = GasStationsMapClusterRenderer(context, it, clusterManager)
            clusterManager.renderer = gasStationsMapClusterRenderer
        }
        moveCameraToUserLocation()
    }

    fun setUpCluster(stations: List<Q8Station>) {
        clusterManager.addItems(stations.map {
            MapClusterer(
                id = it.id,
                latLng = it.latLng,
                icon = q8MarkerIcon
            )
        })
        clusterManager.cluster()

        map?.let {
            // Zooms to the cluster centre at level 15 with animation; returning true consumes the
            // click so the map's default handling does not run.
            clusterManager.setOnClusterClickListener { cluster ->
                moveCameraToLocation(cluster.position)
                true
            }
            // The previous marker gets its plain icon back before the new one is highlighted, so
            // only one marker shows as selected.
            clusterManager.setOnClusterItemClickListener { selectedMarker ->
                lastClickedMarker?.let { oldSelectedMarker ->
                    unMarkStationsFromMap(oldSelectedMarker)
                }
                lastClickedMarker = selectedMarker
                markSelectedStation(selectedMarker)
                navigateToSelectedStation(selectedMarker.id, selectedMarker.latLng)
                true
            }
        }
    }

    fun showStationDetails(station: Q8GasStationsState.Success.ShowStationDetails) {
        // Re-running the selection path here dispatches GasStationSelected again, expands the
        // sheet and recentres the camera on the station.
        navigateToSelectedStation(station.stationId, station.location)
        with(viewBinding.bottomSheet) {
            includedStationLayout.stationName.text = station.name
            // operatingHours is nullable, so both null and false leave the text empty.
            includedStationLayout.stationOpeningHours.text =
                if (station.operatingHours == true) {
                    "Open 24 hours"
                } else ""

            //Set address and handle location icon visibility
            includedStationLayout.locationIcon.visibility =
                if (station.address == null) View.INVISIBLE
                else View.VISIBLE
            includedStationLayout.stationAddress.text = station.address ?: ""
            includedStationLayout.distanceFromUser.text =
                station.distanceFromUser?.let { GeoUtils.formatDistance(context, it) } ?: ""

            //Set click listener
            includedStationLayout.stationAddress.setOnClickListener {
                openGoogleMaps(station.location)
            }
        }
    }

    private fun markSelectedStation(mapClusterer: MapClusterer) {
        // The selected bitmap is rebuilt on every call, unlike the cached unselected icon.
        val selectedMarkerIcon = BitmapDescriptorFactory.fromBitmap(createQ8SelectedMakerBitmap(context))
        gasStationsMapClusterRenderer?.getMarker(mapClusterer)?.setIcon(selectedMarkerIcon)
    }

    private fun unMarkStationsFromMap(mapClusterer: MapClusterer) {
        gasStationsMapClusterRenderer?.getMarker(mapClusterer)?.setIcon(q8MarkerIcon)
    }

    private fun openGoogleMaps(stationLocation: LatLng) {
        val googleMapsUri =
            Uri.parse("$GOOGLE_MAPS_URI${stationLocation.latitude},${stationLocation.longitude}")

        val mapIntent = Intent(Intent.ACTION_VIEW, googleMapsUri)
        mapIntent.setPackage(GOOGLE_MAPS_PACKAGE)

        // resolveActivity returns null when no Maps activity handles the intent; a toast is shown
        // instead of starting an activity that cannot be resolved.
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        } else {
            Toast.makeText(context, "Google maps is not installed", Toast.LENGTH_SHORT).show()
        }
    }

    private val sheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only collapsing reports back; moving to the hidden or expanded state does
                    // not.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dispatcher(Q8GasStationActions.ShowAllGasStations)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }

    private fun showStationBottomSheet(selectedStation: String) {
        dispatcher(Q8GasStationActions.GasStationSelected(selectedStation))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Removing before adding keeps a single registration, even though this runs on every
        // selection.
        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)

        // Rebound on each selection so Next always carries the latest station id.
        viewBinding.bottomSheet.next.setOnClickListener {
            dispatcher(Q8GasStationActions.ProceedWithTheSelectedGasStation(stationId = selectedStation))
        }
    }

    private fun navigateToSelectedStation(stationId: String, stationLocation: LatLng) {
        showStationBottomSheet(stationId)
        // Finding the rendered marker for this new instance depends on how MapClusterer compares
        // with the item added in setUpCluster; after the delay it also replaces lastClickedMarker.
        val mapClusterer = MapClusterer(
            id = stationId,
            latLng = stationLocation,
            icon = q8MarkerIcon
        )
        moveCameraToLocation(stationLocation, false)
        // The marker is highlighted only after the instant camera jump, once the delay has passed.
        Handler(Looper.getMainLooper()).postDelayed({
            lastClickedMarker = mapClusterer
            markSelectedStation(mapClusterer)
        }, MARKER_LOADING_DELAY)
    }

    private fun moveCameraToUserLocation() {
        // lastLocation can deliver null when no fix is cached, and the camera then stays where it
        // is.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            if (it != null) {
                moveCameraToLocation(LatLng(it.latitude, it.longitude), shouldAnimate = false)
            }
        }
    }

    /**
     * Animates by default; for example, a cluster tap animates to the cluster position at zoom 15,
     * while station selection and the user's location jump there without animation.
     */
    private fun moveCameraToLocation(location: LatLng, shouldAnimate: Boolean = true) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                location.latitude,
                location.longitude
            ), DEFAULT_ZOOM_LEVEL
        )
        if (shouldAnimate) {
            map?.animateCamera(cameraUpdate)
        } else {
            map?.moveCamera(cameraUpdate)
        }
    }

}
