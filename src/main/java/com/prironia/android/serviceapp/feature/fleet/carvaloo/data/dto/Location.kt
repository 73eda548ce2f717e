package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

/**
 * Where the event was recorded.
 */
data class Location(
    val latitude: Double,
    val longitude: Double
)
