/*
 * Keeps the state of a charging-station map screen. It fills that state from the rented vehicle,
 * the user's location and a stored location id, then loads nearby stations. It also polls the
 * selected station's details, but only while the device is online and the app is in the
 * foreground. Connectivity sets the canFetchData flag and the process lifecycle supplies a
 * background flag, and both gate that polling. List loads go through loadChargingStations, which
 * cancels the previous load job. The first non-empty list auto-selects its first station, which
 * starts the polling.
 */
package feature.digitalcharging.presentation.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.prironia.android.rentalapi.CurrentRentedVehicle
import com.google.android.gms.maps.model.LatLng
import common.data.PersistentBlackboard
import common.location.UserLocation
import common.net.Connectivity
import feature.digitalcharging.data.domain.providers.ChargingStationsProvider
import feature.digitalcharging.data.model.ChargingStation
import feature.digitalcharging.data.state.ChargingMapState
import feature.digitalcharging.data.state.ChargingStationsState
import feature.digitalcharging.data.state.StationInfoState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel

class ChargingMapViewModel @Inject constructor(
    private val blackboard: PersistentBlackboard,
    private val chargingStationsProvider: ChargingStationsProvider,
    private val userLocationProvider: UserLocation,
    private val currentRentedVehicle: CurrentRentedVehicle,
    private val connectivity: Connectivity,
):
    BaseViewModel<ChargingStationsState>(ChargingStationsState()) {

    @Suppress("MemberVisibilityCanBePrivate")
    val state: StateFlow<ChargingStationsState> = data.asStateFlow()

    /**
     * Null until a station is chosen; filterNotNull in the polling pipeline means nothing is
     * fetched before a selection exists.
     */
    private val selectedStation = MutableStateFlow<ChargingStation?>(null)
    /**
     * Starts false, so no polling happens until connectivity reports online.
     */
    private val canFetchData = MutableStateFlow(false)
    /**
     * Handle of the latest list load, kept so a newer load can cancel it.
     */
    private var loadJob: Job? = null

    init {
        observeConnectivity()
        initializeState()
        observeSelectedStation()
    }

    private fun observeConnectivity() = viewModelScope.launch {
        // Going online passes at once, but going offline must last 2000 ms before it is emitted.
        // An offline blip followed by online within 1 s is dropped, and distinctUntilChanged then
        // swallows the repeated true, so polling is not restarted.
        connectivity.flow().debounce {
            if (it) 0L else 2000L
        }
        .distinctUntilChanged()
        .collectLatest {
            canFetchData.value = it
        }
    }

    // Polls the selected station while online and the app is in foreground
    private fun observeSelectedStation() = viewModelScope.launch {
        combine(
            selectedStation.filterNotNull(),
            canFetchData,
            appBackgroundFlow(),
        ) {
            selectedStation, canFetchData, background -> Triple(selectedStation, canFetchData, background)
        }.flatMapLatest { (selectedStation, canFetchData, inBackground) ->
            Log.info {
                "observeSelectedStation inBackground $inBackground canFetch: $canFetchData id: ${selectedStation.id}"
            }
            if (!inBackground && canFetchData) {
                // Each tick starts a fetch of the station; the inner flatMapLatest cancels a fetch
                // still running when the next tick arrives.
                timerFlow().onStart {
                    emit(Unit)
                }.flatMapLatest {
                    Log.warn { "observeSelectedStation loading ${selectedStation.id}" }
                    chargingStationsProvider.fetchSingleChargingStation(selectedStation.id)
                }
            } else {
                emptyFlow()
            }
        }.catch { t ->
            Log.error("single loading error $t")
            update { it.copy(stationInfoState = StationInfoState.Error(t.message ?: "Failed to load charging station")) }
        }.collect { result ->
            if (result is StationInfoState.Success) {
                update { it.copy(stationInfoState = StationInfoState.Success(result.station, result.firstLoad)) }
            } else {
                update { it.copy(stationInfoState = result) }
            }
        }
    }

    private fun initializeState() = viewModelScope.launch {
        // Emits whenever a non-null vehicle or a new location arrives; location updates are
        // requested every DEFAULT_LOCATION_INTERVAL_MILLIS.
        currentRentedVehicle.rentedVehicleFlow.filterNotNull().combine(
            userLocationProvider.flow(DEFAULT_LOCATION_INTERVAL_MILLIS),
        ) { rentedVehicle, userLocation ->
            update {
                // Read on every emission, so a changed stored id is picked up with the next
                // vehicle or location update.
                val locationId = blackboard[PersistentBlackboard.Key.LocationId] as Long?
                it.copy(
                    vin = rentedVehicle.vin,
                    userLocation = LatLng(userLocation.latitude, userLocation.longitude),
                    mapCenter = LatLng(userLocation.latitude, userLocation.longitude),
                    locationId = locationId
                )
            }
            // Each emission resets mapCenter to the user location; the triple is read after the
            // update, and distinctUntilChanged below triggers a reload only when one of these
            // three values changes.
            data.value.let { Triple(it.locationId, it.mapCenter, it.userLocation) }
        }
        .distinctUntilChanged()
        .collect {
            loadChargingStations()
        }
    }

    fun loadChargingStations() = viewModelScope.launch {
        // Missing id, center or user location quietly skips the load.
        val locationId = data.value.locationId ?: return@launch
        val mapCenter = data.value.mapCenter ?: return@launch
        val userLocation = data.value.userLocation ?: return@launch
        // A center of exactly 0,0 is treated as no position yet.
        if (!mapCenter.isNotZero()) return@launch

        chargingStationsProvider
            .fetchChargingStations(locationId, mapCenter, userLocation)
            .catch { throwable ->
                update { it.copy(chargingMapState = ChargingMapState.Error(throwable.message ?: "Failed to load charging station list")) }
            }
            .distinctUntilChanged()
            .collect { result ->
                if (result is ChargingMapState.Success) {
                    // Checked before the update replaces stationList, so auto-selection happens
                    // only on the first non-empty result after an empty list.
                    if (data.value.stationList.isEmpty() && result.stations.isNotEmpty()) {
                        setSelectedStation(result.stations.first())
                    }
                    update { it.copy(stationList = result.stations, chargingMapState = ChargingMapState.Success(result.stations)) }
                } else {
                    update { it.copy(chargingMapState = result) }
                }
            }
    }.also { loadJob?.cancel(); loadJob = it }


    fun setSelectedStation(station: ChargingStation) = viewModelScope.launch {
        selectedStation.value = station
    }

    fun setMapCenter(newCoordinates: LatLng) {
        val center = data.value.mapCenter ?: return
        // Small pans leave mapCenter unchanged, so distance adds up from the last loaded center:
        // pans of 500 m then 400 m give 900 m, which is above 750 m and reloads.
        if (center.shouldLoadNewStations(newCoordinates)) {
            update { it.copy(mapCenter = newCoordinates) }
            loadChargingStations()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the provider drop its selected-station data when the screen's view model goes away.
        chargingStationsProvider.clearSelectedStation()
    }

    // Map in foreground update its status on timer
    @VisibleForTesting internal fun timerFlow() = flow {
        // Emits immediately, then every SINGLE_STATION_CALL_INTERVAL, until the collecting
        // coroutine is cancelled.
        while (currentCoroutineContext().isActive) {
            emit(Unit)
            delay(SINGLE_STATION_CALL_INTERVAL)
        }
    }

    private fun appBackgroundFlow() = callbackFlow {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val observer = LifecycleEventObserver { source, event ->
            trySend(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        }
        lifecycle.addObserver(observer)
        // Sends the current state at once so combine has a first value without waiting for a
        // lifecycle event.
        trySend(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        awaitClose {
            lifecycle.removeObserver(observer)
        }
    }.distinctUntilChanged()

    private fun LatLng.isNotZero() = !(latitude == 0.0 && longitude == 0.0)

    private fun LatLng.shouldLoadNewStations(newCoordinates: LatLng): Boolean {
        val results = FloatArray(1)
        android.location.Location.distanceBetween(
            latitude,
            longitude,
            newCoordinates.latitude,
            newCoordinates.longitude,
            results
        )
        // results[0] holds the distance in meters, compared against LIMIT_DISTANCE.
        return results[0] > LIMIT_DISTANCE
    }

    companion object {
        @VisibleForTesting const val DEFAULT_ZOOM_LEVEL = 15f

        /**
         * 5 * 60 * 1000 = 300000 ms, i.e. five minutes between location updates.
         */
        @VisibleForTesting
        const val DEFAULT_LOCATION_INTERVAL_MILLIS = 5 * 60 * 1_000L

        const val LIMIT_DISTANCE = 750 // in meters

        /**
         * Milliseconds between selected-station fetches, i.e. 20 seconds.
         */
        private const val SINGLE_STATION_CALL_INTERVAL = 20_000L
    }
}
