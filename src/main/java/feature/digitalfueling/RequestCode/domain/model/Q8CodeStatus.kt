/*
 * Five status constants for a code; Q8CodeStatusResponseDto carries one of them in its codeStatus
 * field.
 */
package feature.digitalfueling.RequestCode.domain.model

enum class Q8CodeStatus  {
    USED,
    EXPIRED,
    ANNULLED,
    CREATED,
    UNKNOWN
}
