/*
 * Mutable record of key, fueling card and parking card presence; the flags default to null.
 */
package com.melbebex.rental.common.vehiclestatus.dto

data class CustomerKeyCardHolderDto(
    var timestamp: Long = 0L,
    var keyInHolder: Boolean? = null,
    var fuelingCardInHolder: Boolean? = null,
    var parkingCardInHolder: Boolean? = null
)
