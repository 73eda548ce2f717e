/*
 * Declares one Retrofit GET call that sends coordinates as latitude and longitude query
 * parameters, leaving HTTP status checks on the Response to the caller.
 */
package feature.digitalfueling.shell.api

import feature.digitalfueling.shell.model.FuelingStationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ShellStations {

    @GET("api/rental/digitalfuelingservice/v1/customer/stations")
    suspend fun fetch(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<FuelingStationsResponse>
}
