/*
 * Shows Q8 gas stations for one vehicle, either on a Google map or in a list, and opens the
 * code-request screen when the view model reports that a station can proceed. onCreate sets the
 * toolbar title to the VIN and, when online, adds a map fragment and requests the map
 * asynchronously. onMapReady then sets up the map view, asks for location permissions and starts
 * collecting the shared view model's state. The list adapter and the map view both send actions
 * through the view model's dispatch, and each state feeds back into the map clusters, the list,
 * station details or an error snackbar.
 */
package feature.digitalfueling.italy.map.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.prironia.android.designsystem.view.viewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.snackbar.Snackbar
import common.net.Connectivity
import dagger.hilt.android.AndroidEntryPoint
import feature.digitalfueling.R
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeActivity
import feature.digitalfueling.databinding.ActivityQ8GasStationBinding
import feature.digitalfueling.italy.map.presentation.Q8GasStationActions.GasStationSelected
import feature.digitalfueling.italy.map.presentation.Q8GasStationsState.Success.CanProceedToGenerateCode
import feature.digitalfueling.italy.map.presentation.Q8GasStationsState.Failure
import feature.digitalfueling.italy.map.presentation.Q8GasStationsState.Success.ShowStationDetails
import feature.digitalfueling.italy.map.presentation.Q8GasStationsState.Success.ShowStations
import javax.inject.Inject
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.ui.Dialogs

/**
 * @property vin vehicle identification number of the car.
 *
 * */
@AndroidEntryPoint
class Q8GasStationActivity : Hilt_Q8GasStationActivity(), OnMapReadyCallback {

    private val viewBinding: ActivityQ8GasStationBinding by viewBinding(ActivityQ8GasStationBinding::inflate)
    /**
     * Read lazily from the launch intent and throws if the extra is absent; initToolbar reads it
     * during onCreate, so a missing VIN fails at startup.
     */
    private val vin by lazy { intent.getStringExtra(KEY_VIN_EXTRA) ?: throw IllegalArgumentException("Vin cannot be null at this stage") }
    private val sharedViewModel: Q8GasStationsViewModel by viewModels()

    @Inject
    lateinit var connectivity: Connectivity

    @Inject
    lateinit var dialogs: Dialogs

    /**
     * Selecting a row dispatches the station to the view model, then switches to the map view,
     * where ShowStationDetails states are rendered.
     */
    private val adapter = Q8StationListAdapter { stationId ->
        sharedViewModel.dispatch(GasStationSelected(stationId))
        showMapView()
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. Either a fine or a coarse grant shows the my-location button, and denying both
     * hides it.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            when {
                permissions[ACCESS_FINE_LOCATION] == true -> viewBinding.q8MapView.setMyLocationButtonVisibility(true)
                permissions[ACCESS_COARSE_LOCATION] == true -> viewBinding.q8MapView.setMyLocationButtonVisibility(true)
                else -> viewBinding.q8MapView.setMyLocationButtonVisibility(false)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is set first, so the first access to vin happens here, before any map work.
        initToolbar()
        initMaps()
        viewBinding.stationsList.adapter = adapter
        // Hands the map view the same dispatch function the adapter uses, so both surfaces drive
        // one view model.
        viewBinding.q8MapView.setUpDispatcher(sharedViewModel::dispatch)
    }

    override fun onMapReady(map: GoogleMap) {
        viewBinding.q8MapView.setUpMap(map)
        // Launched only after setUpMap, because the permission callback toggles the button on the
        // map configured just above.
        locationPermissionRequest.launch(
            arrayOf(
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
            )
        )
        // Collection starts here and not in onCreate, so no state is rendered before the map
        // exists; when offline this line is never reached. It runs in lifecycleScope until the
        // activity is destroyed.
        lifecycleScope.launch { sharedViewModel.state.collect { state -> updateState(state) } }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The when result is discarded by let, so every item, including unknown ones, reports the
        // event as handled.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.q8StationsList -> showStationsList()
            R.id.q8StationsMap -> showMapView()
            else -> {
            }
        }.let { true }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_q8, menu)
        // The map is the initial view, so only the list toggle is offered at first.
        menu?.findItem(R.id.q8StationsMap)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    private fun initMaps() {
        // When offline, no fragment is added and onMapReady never runs; the dialog's OK button
        // finishes the activity.
        if (connectivity.isOnline()) {
            MapsInitializer.initialize(this)
            SupportMapFragment.newInstance().apply {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.q8MapContainer, this)
                    .commit()
                // Registers this activity as the callback, so onMapReady is invoked once the map
                // is available.
                getMapAsync(this@Q8GasStationActivity)
            }
        } else {
            showConnectionError()
        }
    }

    private fun initToolbar() {
        setSupportActionBar(viewBinding.q8Toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.apply {
                title = vin
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun showMapView() {
        // These menu lookups go through the toolbar, which hosts the menu inflated in
        // onCreateOptionsMenu after setSupportActionBar.
        viewBinding.q8Toolbar.menu.findItem(R.id.q8StationsMap).isVisible = false
        viewBinding.q8Toolbar.menu.findItem(R.id.q8StationsList).isVisible = true
        viewBinding.q8MapView.isVisible = true
        viewBinding.stationsList.isVisible = false
    }

    private fun showStationsList() {
        viewBinding.q8Toolbar.menu.findItem(R.id.q8StationsMap).isVisible = true
        viewBinding.q8Toolbar.menu.findItem(R.id.q8StationsList).isVisible = false
        // isGone removes the map from layout while the list takes the screen.
        viewBinding.q8MapView.isGone = true
        viewBinding.stationsList.isVisible = true
    }

    private fun updateState(state: Q8GasStationsState) {
        when (state) {
            is ShowStationDetails -> viewBinding.q8MapView.showStationDetails(state)
            is ShowStations -> {
                viewBinding.q8MapView.setUpCluster(state.stations)
                // The same station list drives both the map clusters and the list adapter.
                adapter.submitList(state.stations)
            }
            is CanProceedToGenerateCode -> {
                // Dispatches GasStationSelected again for the proceeding station before launching
                // the request-code screen with vin, location, fuel type and station id from the
                // state.
                sharedViewModel.dispatch(GasStationSelected(state.stationId))
                startActivity(
                    Q8RequestCodeActivity
                        .createIntent(
                            context = this@Q8GasStationActivity,
                            vin = state.vin,
                            userLocation = state.userLocation,
                            fuelType = state.fuelType,
                            stationId = state.stationId
                        )
                )
            }
            is Failure -> handleFailure(state)
            else -> Unit
        }
    }

    /**
     * The when covers the two Failure cases handled here; a GeneralFailure with a null message
     * shows the literal "Failure".
     */
    private fun handleFailure(state: Failure) {
        when (state) {
            is Failure.GeneralFailure -> showErrorSnackbar(state.message ?: "Failure")
            Failure.LocationPermissionIsNotGranted -> showErrorSnackbar(getString(R.string.location_permission))
        }
    }

    /**
     * Shows an error in a red Snackbar; if it cannot be shown, the failure is logged and ignored.
     */
    private fun showErrorSnackbar(msg: String) {
        // Only IllegalStateException is caught; any other exception from building or showing the
        // snackbar propagates.
        try {
            Snackbar
                .make(viewBinding.root, msg, Snackbar.LENGTH_LONG)
                .apply {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                    // Looks up the Material snackbar's text view by its library id so the text can
                    // be white on the red background.
                    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        .also { textView ->
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
                        }
                }
                .show()
        } catch (err: IllegalStateException) {
            Log.trackedError("failed showing snackbar - ignored: $err")
        }
    }

    private fun showConnectionError() {
        // Not cancelable, so the user can only leave through OK, which finishes the activity.
        dialogs
            .alertBuilder(this)
            .setTitle(R.string.error_title_no_connection)
            .setMessage(R.string.toast_no_internet)
            .setPositiveButton(R.string.action_ok) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    companion object {
        private const val EY_EXTRA_HW_VERSION = "Q8_KEY_EXTRA_HARDWARE_VERSION"
        private const val KEY_VIN_EXTRA = "Q8_KEY_VIN_EXTRA"
        /**
         * Builds the launch intent; the VIN stored here is the extra that the lazy vin property
         * requires.
         */
        fun createIntent(context: Context, vin: String, hardwareVersion: String): Intent {
            return Intent(context, Q8GasStationActivity::class.java).apply {
                putExtra(KEY_VIN_EXTRA, vin)
                putExtra(EY_EXTRA_HW_VERSION, hardwareVersion)
            }
        }
    }
}
