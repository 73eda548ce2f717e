/*
 * Pairs a build series name with its minimum age value.
 */
package com.melbebex.rental.common.appevents.dto

data class BuildSeriesMinAge(
    var name: String,
    var minAge: Int
)
