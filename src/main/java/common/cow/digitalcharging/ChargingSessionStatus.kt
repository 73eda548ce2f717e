/*
 * Lists the four states a charging session can be in.
 */
package common.cow.digitalcharging

enum class ChargingSessionStatus {
    PENDING, ACTIVE, FAILURE, COMPLETED;
}
