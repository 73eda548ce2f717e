/*
 * Mutable card reader state: a tag per slot, unpaired tags, pairing and battery; every field has a
 * default.
 */
package com.melbebex.rental.common.vehiclestatus.dto

data class IsaKeyCardHolderDto(
    var timestamp: Long = 0L,
    var key: TagDto? = null,
    var fuelingCard: TagDto? = null,
    var parkingCard: TagDto? = null,
    var unpairedTags: List<String>? = null,
    var cardReaderPaired: Boolean? = null,
    var cardReaderBatteryPercentage: Int? = null
)
