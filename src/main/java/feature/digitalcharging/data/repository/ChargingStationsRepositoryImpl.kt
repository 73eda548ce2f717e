/*
 * Implements the charging-station repository by forwarding each call to an authenticated
 * DigitalChargingService and wrapping the response with NetworkResult.asNetworkResult. All five
 * methods share one lazily created service flow and read a service from it on every call. As a
 * result, no service instance is stored between calls.
 */
package feature.digitalcharging.data.repository

import common.network.Backend

import core.network.NetworkResult

import feature.digitalcharging.data.domain.dto.ChargingStationDto
import feature.digitalcharging.data.domain.dto.GetSessionStatusDTO
import feature.digitalcharging.data.domain.dto.SingleChargingStationDto
import feature.digitalcharging.data.domain.dto.StartSessionBodyDTO
import feature.digitalcharging.data.network.DigitalChargingService

import kotlinx.coroutines.flow.first

class ChargingStationsRepositoryImpl(
    backend: Backend
) : ChargingStationsRepository {

    // Authenticated service, rebuilt against the Free2move host of the current environment
    private val serviceFlow by lazy {
        // The lazy delegate builds this flow once, on first use. Each method then suspends in
        // first() until the flow emits a service, and uses only that emission.
        backend.envAware {
            backend.auth(DigitalChargingService::class.java, it.free2moveHost)
        }
    }

    /**
     * The service's latitude and longitude arguments are passed by name. This keeps them correct
     * even though the service takes them in a different order from this method's parameters.
     */
    override suspend fun fetchChargingStations(
        locationId: Long,
        longitude: Double,
        latitude: Double
    ): NetworkResult<List<ChargingStationDto>> = NetworkResult.asNetworkResult(
        serviceFlow.first().fetchChargingStations(locationId, latitude = latitude, longitude = longitude)
    )

    override suspend fun fetchSingleChargingStation(id: String): NetworkResult<SingleChargingStationDto> =
        NetworkResult.asNetworkResult(
            serviceFlow.first().fetchSingleChargingStation(id)
        )

    override suspend fun startChargingSession(startSessionBodyDTO: StartSessionBodyDTO): NetworkResult<Unit> =
        NetworkResult.asNetworkResult(
            serviceFlow.first().startSession(startSessionBodyDTO)
        )

    override suspend fun getSessionStatus(): NetworkResult<GetSessionStatusDTO> =
        NetworkResult.asNetworkResult(
            serviceFlow.first().getSessionStatus()
        )

    override suspend fun endSession(): NetworkResult<Unit> = NetworkResult.asNetworkResult(
        serviceFlow.first().endSession()
    )
}
