/*
 * Contract for a single gas station fetch, whose outcome comes back wrapped in a NetworkResult.
 */
package feature.digitalfueling.italy.map.data

import core.network.NetworkResult
import feature.digitalfueling.italy.map.domain.model.Q8GasStationsDto

interface Q8GasStationsRepository {
  suspend fun fetchGasStations(): NetworkResult<Q8GasStationsDto>
}
