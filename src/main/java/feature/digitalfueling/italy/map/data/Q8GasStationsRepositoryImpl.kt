/*
 * Fetches gas stations by taking the Retrofit service built for the active backend environment and
 * wrapping its Response in a NetworkResult.
 */
package feature.digitalfueling.italy.map.data

import common.network.Backend
import core.network.NetworkResult
import feature.digitalfueling.italy.map.domain.model.Q8GasStationsDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class Q8GasStationsRepositoryImpl @Inject constructor(
  backend: Backend
) : Q8GasStationsRepository {

  // Re-created against the free2move host of whichever environment is active
  private val service: Flow<Q8GasStationsService> by lazy {
    backend.envAware {
      backend.auth(Q8GasStationsService::class.java, it.free2moveHost)
    }
  }

  override suspend fun fetchGasStations(): NetworkResult<Q8GasStationsDto> {
    // first() takes the current service and stops collecting, so each fetch uses whichever service
    // the flow emits at that moment.
    val service = service.first()
    return NetworkResult.asNetworkResult(service.fetchGasStations())
  }
}
