/*
 * Contract for the station and session calls. Each call wraps its result in NetworkResult rather
 * than a raw response, so callers handle one success-or-error type.
 */
package feature.digitalcharging.data.repository

import core.network.NetworkResult
import feature.digitalcharging.data.domain.dto.ChargingStationDto
import feature.digitalcharging.data.domain.dto.GetSessionStatusDTO
import feature.digitalcharging.data.domain.dto.SingleChargingStationDto
import feature.digitalcharging.data.domain.dto.StartSessionBodyDTO

interface ChargingStationsRepository {

    /**
     * Longitude comes before latitude here, the reverse of the service's query order, so pass
     * arguments by name.
     */
    suspend fun fetchChargingStations(locationId: Long, longitude: Double, latitude: Double): NetworkResult<List<ChargingStationDto>>
    suspend fun fetchSingleChargingStation(id: String): NetworkResult<SingleChargingStationDto>
    suspend fun startChargingSession(startSessionBodyDTO: StartSessionBodyDTO): NetworkResult<Unit>
    suspend fun getSessionStatus(): NetworkResult<GetSessionStatusDTO>
    suspend fun endSession(): NetworkResult<Unit>
}
