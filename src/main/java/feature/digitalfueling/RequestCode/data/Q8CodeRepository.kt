/*
 * Defines the payment-code data operations as suspend functions returning NetworkResult, so
 * callers get a wrapped outcome rather than a Retrofit Response.
 */
package feature.digitalfueling.RequestCode.data

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto

interface Q8CodeRepository {
    suspend fun requestQ8Code(request:Q8CodeRequestDto):NetworkResult<Q8CodeResponseDto>
    suspend fun requestQ8CodeStatus(authPartnerCode:String):NetworkResult<Q8CodeStatusResponseDto>
}
