/*
 * Holds one event that pairs a payment code with its partner code and current status.
 */
package common.cow.digitalfueling.q8

data class Q8EventResponse(
    val authPartnerCode: String,
    val paymentCode: String,
    val paymentCodeStatus: PaymentCodeStatus
)
