/*
 * Retrofit GET endpoint for gas stations; its relative path resolves against the host the service
 * was built with.
 */
package feature.digitalfueling.italy.map.data

import feature.digitalfueling.italy.map.domain.model.Q8GasStationsDto
import retrofit2.Response
import retrofit2.http.GET

interface Q8GasStationsService {
  @GET("api/geo/geodata/v1/gas_stations")
  suspend fun fetchGasStations(): Response<Q8GasStationsDto>
}
