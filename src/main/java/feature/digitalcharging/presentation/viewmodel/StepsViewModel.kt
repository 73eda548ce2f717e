/*
 * Collects what a charging session needs into one ChargingSessionState: the rented vehicle and the
 * user's position, each streamed by its own coroutine started in init, plus the station whose id
 * comes from the SavedStateHandle. Each source copies only its own fields, so they may arrive in
 * any order. onPortSelected then starts the session from that state and writes each result back.
 */
package feature.digitalcharging.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.model.LatLng
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.location.UserLocation
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider
import feature.digitalcharging.data.model.Port
import feature.digitalcharging.data.state.ChargingSessionState
import feature.digitalcharging.data.state.StartSessionState
import feature.digitalcharging.data.state.StationInfoState
import feature.digitalcharging.presentation.ui.screen.steps.ARG_STATION_ID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lib.util.BaseViewModel

/**
 * The steps screen of a charging session: the station picked on the map (its id is the
 * navigation argument), the rented vehicle and the user's position; picking a port starts the
 * session at the back end, which opens that port.
 */
class StepsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userLocationProvider: UserLocation,
    private val currentRentedVehicle: CurrentRentedVehicle,
    private val chargingStationsProvider: ChargingStationsProvider,
    private val chargingSessionProvider: ChargingSessionProvider,
) : BaseViewModel<ChargingSessionState>(ChargingSessionState()) {

    /**
     * Read-only view of data, so the screen can observe the state but cannot set it.
     */
    val state: StateFlow<ChargingSessionState> = data.asStateFlow()

    init {
        launch {
            // Null emissions are skipped, so the last known vin and vehicle stay in the state
            // instead of being cleared.
            currentRentedVehicle.rentedVehicleFlow.filterNotNull().collect { vehicle ->
                update { it.copy(vin = vehicle.vin, rentedVehicle = vehicle) }
            }
        }
        launch {
            userLocationProvider.flow().collect { location ->
                update { it.copy(userLocation = LatLng(location.latitude, location.longitude)) }
            }
        }
        // With no station id argument nothing is fetched, and selectedStation keeps whatever the
        // initial state holds.
        savedStateHandle.get<String>(ARG_STATION_ID)?.let { stationId ->
            launch {
                // Each branch copies a single field, so a later Success leaves an earlier
                // errorMessage in place.
                chargingStationsProvider.fetchSingleChargingStation(stationId).collect { result ->
                    when (result) {
                        is StationInfoState.Success -> update { it.copy(selectedStation = result.station) }
                        is StationInfoState.Error -> update { it.copy(errorMessage = result.errorCode) }
                        // Loading changes nothing, so the previous state stays visible while the
                        // fetch runs.
                        StationInfoState.Loading -> Unit
                    }
                }
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for or cancel the start request.
     */
    fun onPortSelected(port: Port): Job = launch {
        update { it.copy(selectedPort = port) }
        // startChargingRequest is read only after the port has been stored. A thrown error becomes
        // StartSessionState.Error with its message, or an empty one if there is none, so it
        // reaches startSessionState instead of ending the coroutine.
        chargingSessionProvider.startChargingSession(data.value.startChargingRequest)
            .catch { emit(StartSessionState.Error(it.message ?: "")) }
            .collect { startSessionState -> update { it.copy(startSessionState = startSessionState) } }
    }
}
