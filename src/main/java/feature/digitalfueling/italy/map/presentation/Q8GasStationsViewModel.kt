/*
 * Turns dispatched actions into a flow of screen states for a map of Q8 gas stations. The stream
 * of actions starts with ShowAllGasStations, and each new distinct action cancels the branch that
 * is running and starts its own. The branches list the stations, pick one by id to show its
 * details, or pair the rented vehicle with the user location so a code can be generated. Stations
 * get their distance from the user and are sorted again whenever the location changes. Any failure
 * becomes a GeneralFailure that carries the throwable's message.
 */
package feature.digitalfueling.italy.map.presentation

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.prironia.android.rentalapi.CurrentRentedVehicle
import com.google.android.gms.maps.model.LatLng
import common.location.UserLocation
import core.network.NetworkResult
import feature.digitalfueling.italy.map.data.GeoUtils
import feature.digitalfueling.italy.map.domain.model.GasStationFeature
import feature.digitalfueling.italy.map.domain.usecase.Q8GasStationsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import legacy.StoreViewModel

/**
 * The constructor arguments are used only to build the flows below, and the screen reads state and
 * calls dispatch.
 */
class Q8GasStationsViewModel @Inject constructor(
    q8GasStationsUseCase: Q8GasStationsUseCase,
    userLocationProvider: UserLocation,
    rentedVehicle: CurrentRentedVehicle,
) : StoreViewModel<Q8GasStationsState, Q8GasStationActions>() {

    /**
     * This flow has no replay, so an action emitted while nothing collects state is dropped rather
     * than queued.
     */
    private val actionsSharedFlow = MutableSharedFlow<Q8GasStationActions>()

    /**
     * Lazily starts the use-case flow at the first collector and keeps it alive for the
     * viewModelScope, and replay = 1 hands the latest result to each later collector, such as each
     * action branch that collects stationsFlow again.
     */
    private val q8GasStations: SharedFlow<NetworkResult<List<GasStationFeature>>> =
        q8GasStationsUseCase
            .fetchQ8GasStations()
            .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    /**
     * An error result is thrown here; the catch in each action branch of observeActions turns it
     * into GeneralFailure.
     */
    internal val stationsFlow: Flow<List<Q8Station>> = q8GasStations
        .map { networkResult ->
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data
                is NetworkResult.Error -> throw IllegalStateException(networkResult.error?.message ?: "GENERAL ERROR")
            }
        }
        .transformLatest { stations ->
            emitAll(
                userLocationProvider.flow()
                    .map { Input.optional(it) }
                    // a failing location source falls back to an absent location instead of failing the stations
                    .catch { emit(Input.absent()) }
                    .distinctUntilChanged()
                    .map { userLocationNullable ->
                        stations.map { gasStation ->
                            gasStation.toQ8GasStations(userLocationNullable.value)
                        }
                    }
                    .map { list ->
                        list.sortedBy { it.distanceFromUser }
                    }
            )
        }
        .filterNotNull()

    /**
     * An action equal to the previous one does not restart its branch, and transformLatest cancels
     * the running branch when a different action arrives.
     */
    private val observeActions = actionsSharedFlow
        .onStart {
            // Because this runs on each new collection, the screen gets the station list before
            // anything is dispatched.
            emit(Q8GasStationActions.ShowAllGasStations)
        }
        .distinctUntilChanged()
        .transformLatest { action: Q8GasStationActions ->
            when (action) {
                is Q8GasStationActions.ShowAllGasStations -> {
                    emitAll(
                        stationsFlow
                            .map {
                                // The cast widens the element type so the catch below can emit a
                                // Failure into the same flow.
                                Q8GasStationsState.Success.ShowStations(it) as Q8GasStationsState
                            }
                            .catch { throwable -> emit(Q8GasStationsState.Failure.GeneralFailure(throwable.message)) }
                    )
                }
                is Q8GasStationActions.GasStationSelected -> {
                    // When no station has the requested id, first throws NoSuchElementException
                    // and the catch turns it into GeneralFailure. The details are emitted again
                    // each time the location changes, since stationsFlow does.
                    emitAll(
                        stationsFlow
                            .map { stationList -> stationList.first { station -> station.id == action.stationId } }
                            .map { showStationDetails(it) as Q8GasStationsState }
                            .catch { throwable -> emit(Q8GasStationsState.Failure.GeneralFailure(throwable.message)) }
                    )
                }
                is Q8GasStationActions.ProceedWithTheSelectedGasStation -> {
                    // filterNotNull waits for a rented vehicle, and combine emits only once both a
                    // vehicle and a location exist. take(1) then ends the branch after the first
                    // pair. Unlike stationsFlow, a failing location source here yields
                    // GeneralFailure.
                    emitAll(
                        rentedVehicle.rentedVehicleFlow
                            .filterNotNull()
                            .combine(
                                userLocationProvider.flow()
                            ) { currentRentedVehicle, currentLocation ->
                                Q8GasStationsState.Success.CanProceedToGenerateCode(
                                    vin = currentRentedVehicle.vin,
                                    userLocation = currentLocation,
                                    fuelType = currentRentedVehicle.fuelType,
                                    stationId = action.stationId
                                )
                            }
                            .take(1)
                            .catch<Q8GasStationsState> { throwable ->
                                emit(Q8GasStationsState.Failure.GeneralFailure(throwable.message))
                            }
                    )
                }
            }
        }
        .catch { throwable -> emit(Q8GasStationsState.Failure.GeneralFailure(throwable.message)) }

    /**
     * observeActions is cold, so each collector runs its own onStart and pipeline, while
     * dispatched actions reach every active collector.
     */
    override val state: Flow<Q8GasStationsState> = observeActions
        .onEach {
        }

    override fun dispatch(event: Q8GasStationActions) {
        // emit is suspending, so it runs in a coroutine that is cancelled along with
        // viewModelScope.
        viewModelScope.launch {
            actionsSharedFlow.emit(event)
        }
    }

    internal fun showStationDetails(station: Q8Station): Q8GasStationsState.Success.ShowStationDetails =
        Q8GasStationsState.Success.ShowStationDetails(
            stationId = station.id,
            name = station.name,
            address = station.address,
            distanceFromUser = station.distanceFromUser,
            operatingHours = station.operatingHours,
            location = station.latLng
        )


    /**
     * With a null location the distance is null, and sortedBy puts null distances before any
     * number. A distance of 1234.7f is truncated by toInt to 1234.
     */
    internal fun GasStationFeature.toQ8GasStations(
        userLocation: Location?
    ): Q8Station =
        this.run {
            val distanceFromUser = userLocation?.let {
                calculateStationDistanceFromUser(it)
            }

            // The id is q8Id when present and falls back to id otherwise, and the address is taken
            // from properties.name.
            Q8Station(
                id = q8Id ?: id,
                name = "Q8",
                address = properties.name,
                distanceFromUser = distanceFromUser?.toInt(),
                operatingHours = null,
                latLng = LatLng(latitude, longitude)
            )
        }

    /**
     * Measures from the station's coordinates to the user's position through
     * GeoUtils.distanceBetween.
     */
    private fun GasStationFeature.calculateStationDistanceFromUser(location: Location): Float =
        LatLng(location.latitude, location.longitude).let {
            LatLng(latitude, longitude).calculateDistanceToLocation(it)
        }

    private fun LatLng.calculateDistanceToLocation(location: LatLng): Float =
        GeoUtils.distanceBetween(
            LatLng(latitude, longitude),
            LatLng(location.latitude, location.longitude)
        )
}
