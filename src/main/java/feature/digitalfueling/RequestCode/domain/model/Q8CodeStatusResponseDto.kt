/*
 * Status of one code: customer UUID, VIN, both codes, creation and expiration as Long values, and
 * a Q8CodeStatus.
 */
package feature.digitalfueling.RequestCode.domain.model

data class Q8CodeStatusResponseDto(
    val customerUuid: String,
    val vin: String,
    val authPartnerCode: String,
    val paymentCode: String,
    val expirationAt: Long,
    val createdAt: Long,
    val codeStatus: Q8CodeStatus
)
