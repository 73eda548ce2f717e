/*
 * Six states a charging session can report, including a separate one for a failed stop.
 */
package feature.digitalcharging.data

enum class SessionStatus {
    PENDING,
    ACTIVE,
    FAILURE,
    COMPLETED,
    FAILED_TO_STOP,
    UNKNOWN
}
