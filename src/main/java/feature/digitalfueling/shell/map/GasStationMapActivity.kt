/*
 * Shows a map of gas stations near the device's last known location and returns the station the
 * user confirms to the caller. onCreate starts collecting view-model state, sets up the toolbar,
 * requests the last location and attaches a map fragment. The location callback and onMapReady
 * share the map and location fields, and whichever finishes second dispatches FetchNearbyStations
 * and centers the camera. The view model answers with states that add markers, show an error toast
 * or open a confirmation dialog, and a marker tap is sent back as MarkerClickEvent. Confirming
 * sets RESULT_OK with the station id and finishes, which Contract turns into a Result.
 */
package feature.digitalfueling.shell.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.prironia.android.designsystem.view.dialog.BottomDialogBuilder
import com.prironia.android.designsystem.view.viewBinding
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

import dagger.hilt.android.AndroidEntryPoint

import feature.digitalfueling.R
import feature.digitalfueling.databinding.ActivityGasStationMapBinding

import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.dismissable

@AndroidEntryPoint
internal class GasStationMapActivity : Hilt_GasStationMapActivity(), OnMapReadyCallback {

    private val viewModel by viewModels<GasStationMapViewModel>()
    private val viewBinding: ActivityGasStationMapBinding by viewBinding { ActivityGasStationMapBinding.inflate(it) }

    /**
     * Set in onMapReady, while location is set by the last-location listener; each callback checks
     * the other field, so the fetch runs only after both exist.
     */
    private var map: GoogleMap? = null
    private var location: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectState()
        bindToolbar()
        observeUserLocation()
        bindMaps()
    }

    private fun collectState() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed, and each
        // emitted state is rendered on the main thread.
        lifecycleScope.launch {
            viewModel.state.collect(::renderState)
        }
    }

    private fun renderState(state: GasStationMapState) {
        when (state) {
            is GasStationMapState.Error ->
                Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
            is GasStationMapState.ShowStations ->
                state.stations
                    .map { createGasStationMarkerOptions(this, it.latLng, it.id, GasStationMarkerType.Shell) }
                    .forEach {
                        // If the map is not ready yet, the marker is dropped and only an error is
                        // logged.
                        map?.addMarker(it) ?: Log.error("null map - cannot add marker")
                    }
            is GasStationMapState.SelectStation -> {
                BottomDialogBuilder(this)
                        .setTitle(state.station.name)
                        .setMessage(state.station.address)
                        .setPositiveButton(R.string.global_continue) { dialog, _ ->
                            dialog.cancel()
                            // The station id goes back under KEY_SELECTED_STATION_ID; with id
                            // "A1", Contract.parseResult(RESULT_OK, intent) yields Picked("A1").
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra(KEY_SELECTED_STATION_ID, state.station.id)
                            })
                            finish()
                        }
                        .setNegativeButton(R.string.global_cancel)
                        .show()
                        .dismissable()
                        .autoDismiss("SelectStation")
            }
        }
    }

    private fun bindMaps() {
        val mapFragment = SupportMapFragment.newInstance()
        supportFragmentManager.beginTransaction().add(R.id.mapContainer, mapFragment).commit()
        // getMapAsync calls onMapReady later, once the map is ready, so map stays null until then.
        mapFragment.getMapAsync(this)
    }

    private fun bindToolbar() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The toolbar title is the VIN that Contract.createIntent put into the launching
            // intent; it is null if the extra is missing.
            title = intent.getStringExtra(KEY_VIN_EXTRA)
        }
    }

    private fun dispatch(event: GasStationMapEvent) = viewModel.dispatch(event)

    @SuppressLint("MissingPermission")
    private fun observeUserLocation() {
        // The last-location request runs only when both fine and coarse location are granted;
        // otherwise no location is stored and no stations are fetched.
        if (
            ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServices.getFusedLocationProviderClient(this)
                .lastLocation
                .addOnSuccessListener { userLocation ->
                    location = userLocation
                    if (map != null) {
                        // lastLocation may deliver null, in which case nothing is fetched and the
                        // camera stays where it is.
                        userLocation?.let { loc ->
                            dispatch(GasStationMapEvent.FetchNearbyStations(loc))
                            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), DEFAULT_ZOOM_LEVEL))
                        }
                    }
                }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Either permission on its own is enough to turn on the my-location layer.
        if (
            ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            map?.isMyLocationEnabled = true
        }

        // Stations are fetched and the camera moved here if the last location has already arrived;
        // otherwise the location listener does so when the location arrives.
        location?.let { loc ->
            dispatch(GasStationMapEvent.FetchNearbyStations(loc))
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), DEFAULT_ZOOM_LEVEL))
        }

        // The marker title is read as the station id; returning true consumes the click, so the
        // map's default info window and camera move do not run.
        map?.setOnMarkerClickListener { marker ->
            marker.title?.let { stationId ->
                dispatch(GasStationMapEvent.MarkerClickEvent(stationId))
            }
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing without setResult leaves RESULT_CANCELED, which Contract maps to
            // Cancelled.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 14f

        private const val KEY_SELECTED_STATION_ID = "gasStationActivity.KEY_SELECTED_STATION_ID"
        private const val KEY_VIN_EXTRA = "gasStationActivity.KEY_VIN_EXTRA"

        private const val RESULT_RETURN_TO_LIST = 2

    }

    internal class Contract : ActivityResultContract<String, Contract.Result?>() {

        sealed interface Result {
            object ReturnToList : Result
            object Cancelled : Result
            data class Picked(val stationId: String) : Result
        }

        override fun createIntent(context: Context, vin: String): Intent =
            Intent(context, GasStationMapActivity::class.java)
                .putExtra(KEY_VIN_EXTRA, vin)

        /**
         * RESULT_CANCELED gives Cancelled and 2 gives ReturnToList; any other code, including
         * RESULT_OK, needs the station id extra and yields null when the intent or the extra is
         * missing.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result? = when (resultCode) {
            Activity.RESULT_CANCELED -> Result.Cancelled
            RESULT_RETURN_TO_LIST -> Result.ReturnToList
            else -> intent
                ?.getStringExtra(KEY_SELECTED_STATION_ID)
                ?.let(Result::Picked)
        }
    }
}
