/*
 * Station presence as three states, one for when it does not apply.
 */
package com.melbebex.rental.common.vehiclestatus.dto

enum class AtStationState {
    AT_STATION,
    OUT_OF_STATION,
    NOT_APPLICABLE
}
