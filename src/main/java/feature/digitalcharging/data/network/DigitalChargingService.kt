/*
 * Retrofit interface for the digital charging backend. It covers listing stations, fetching one
 * station's detail, and a charging session's lifecycle of start, status refresh and end. Every
 * call suspends and returns a Retrofit Response, so callers must check success and read the body
 * themselves.
 */
package feature.digitalcharging.data.network

import feature.digitalcharging.data.domain.dto.ChargingStationDto
import feature.digitalcharging.data.domain.dto.GetSessionStatusDTO
import feature.digitalcharging.data.domain.dto.SingleChargingStationDto
import feature.digitalcharging.data.domain.dto.StartSessionBodyDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface DigitalChargingService {
    /**
     * Sends the location id and coordinates as query parameters.
     */
    @GET("api/rental/digital-charging/v1/customer/stations")
    suspend fun fetchChargingStations(
        @Query("locationId") locationId: Long,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<List<ChargingStationDto>>

    /**
     * The id fills the {id} path segment.
     */
    @GET("api/rental/digital-charging/v1/customer/stations/{id}")
    suspend fun fetchSingleChargingStation(@Path("id")id: String): Response<SingleChargingStationDto>

    @POST("api/rental/digital-charging/v1/customer/sessions/start")
    suspend fun startSession(@Body requestBody: StartSessionBodyDTO): Response<Unit>

    /**
     * Sent as POST without a body; it returns the current session state.
     */
    @POST("api/rental/digital-charging/v1/customer/sessions/refresh")
    suspend fun getSessionStatus(): Response<GetSessionStatusDTO>

    @POST("api/rental/digital-charging/v1/customer/sessions/end")
    suspend fun endSession(): Response<Unit>
}
