/*
 * Turns repository calls for charging stations into flows of UI state for the map and the station
 * info panel. The station list flow emits Loading, then Success or Error. Each returned station is
 * passed through calculateDistanceToUser with the user's coordinates, while the map centre is used
 * only for the request. Single-station fetches record the selected id. This lets each result
 * report whether it is the first selection since the last clearSelectedStation call.
 */
package feature.digitalcharging.data.domain.providers

import com.google.android.gms.maps.model.LatLng

import core.network.NetworkResult

import feature.digitalcharging.data.domain.dto.ChargingStationDto.Companion.calculateDistanceToUser
import feature.digitalcharging.data.domain.dto.SingleChargingStationDto.Companion.toDigitalChargingStation
import feature.digitalcharging.data.repository.ChargingStationsRepository
import feature.digitalcharging.data.state.ChargingMapState
import feature.digitalcharging.data.state.StationInfoState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

public class ChargingStationsProvider(
    private val repository: ChargingStationsRepository
) {

    /**
     * Shared state between fetchSingleChargingStation and clearSelectedStation; null means no
     * station is currently selected.
     */
    private var _selectedStationId = MutableStateFlow<String?>(value = null)

    public fun fetchChargingStations(locationId: Long, mapCenter: LatLng, userCoordinates: LatLng): Flow<ChargingMapState> =
        flow {
            // Loading is emitted before the request runs. A result that is neither Success nor
            // Error leaves Loading as the last emitted state.
            emit(ChargingMapState.Loading)
            repository.fetchChargingStations(
                locationId = locationId,
                latitude = mapCenter.latitude,
                longitude = mapCenter.longitude
            ).also {
                if (it is NetworkResult.Success) {
                    val sortedList = it.data.map { station ->
                        station.calculateDistanceToUser(
                            userCoordinates.latitude,
                            userCoordinates.longitude
                        )
                    }
                    emit(ChargingMapState.Success(sortedList))
                } else if (it is NetworkResult.Error) {
                    // A null error maps to the literal "UNKNOWN_ERROR" message.
                    val message = it.error?.message ?: "UNKNOWN_ERROR"
                    emit(ChargingMapState.Error(message))
                }
            }
        }

    /**
     * Unlike the list fetch, this flow emits no Loading state first.
     */
    public fun fetchSingleChargingStation(stationId: String): Flow<StationInfoState> = flow {

        repository.fetchSingleChargingStation(
            id = stationId
        ).also {
            if (it is NetworkResult.Success) {
                val selectedStation = it.data.toDigitalChargingStation()
                // First load when no station was selected before this one
                val initialLoad = _selectedStationId.value == null
                _selectedStationId.update { selectedStation.id }

                emit(StationInfoState.Success(selectedStation, initialLoad))

            } else if (it is NetworkResult.Error) {
                val message = it.error?.message ?: "UNKNOWN_ERROR"
                emit(StationInfoState.Error(message))
            }
        }
    }

    /**
     * Resets the selection, so the next single-station fetch counts as an initial load.
     */
    public fun clearSelectedStation() {
        _selectedStationId.update { null }
    }
}
