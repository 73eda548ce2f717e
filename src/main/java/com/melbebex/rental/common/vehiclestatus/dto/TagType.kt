/*
 * The kinds of tag that a TagDto can report: key, fuel card or parking card.
 */
package com.melbebex.rental.common.vehiclestatus.dto

enum class TagType {
    KEY,
    FUELCARD,
    PARKINGCARD
}
