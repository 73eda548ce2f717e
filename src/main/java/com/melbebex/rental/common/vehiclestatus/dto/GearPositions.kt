/*
 * Gear positions, with UNKNOWN as a separate value.
 */
package com.melbebex.rental.common.vehiclestatus.dto

enum class GearPositions {
    NEUTRAL,
    REVERSE,
    PARK,
    DRIVE,
    UNKNOWN
}
