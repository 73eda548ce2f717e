/*
 * Response that holds an authPartnerCode and a paymentCode, plus their expiration stored as a
 * Long.
 */
package feature.digitalfueling.RequestCode.domain.model

data class Q8CodeResponseDto(
    val authPartnerCode: String,
    val expirationAt: Long,
    val paymentCode: String
)
