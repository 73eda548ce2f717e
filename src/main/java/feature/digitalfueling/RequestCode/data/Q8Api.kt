/*
 * Declares Retrofit suspend endpoints for requesting a digital fueling payment code, checking its
 * status, and listing gas stations. Each returns a raw Response, so HTTP error statuses come back
 * as values, not exceptions.
 */
package feature.digitalfueling.RequestCode.data

import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto
import feature.digitalfueling.italy.map.domain.model.Q8GasStationsDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface Q8Api {
    /**
     * Relative path, resolved against the base URL of the client that created this interface.
     */
    @POST("api/rental/q8-fueling-edgeservice/v1/customer/paymentcode/")
    suspend fun requestDigitalFuelingCode(
        @Body q8CodeRequestDto: Q8CodeRequestDto
    ):Response<Q8CodeResponseDto>

    /**
     * authPartnerCode fills the final path segment, and Retrofit URL-encodes it.
     */
    @GET("api/rental/q8-fueling-edgeservice/v1/customer/paymentcode/{authPartnerCode}")
    suspend fun requestStatusOfDigitalFuelingCode(
        @Path("authPartnerCode") authPartnerCode:String
    ):Response<Q8CodeStatusResponseDto>

    @GET("v1/customer/q8Stations")
    suspend fun fetchGasStations(
        @Path("userLatitude") userLatitude:Double,
        @Path("userLongitude") userLongitude:Double
    ):Response<Q8GasStationsDto>
}
