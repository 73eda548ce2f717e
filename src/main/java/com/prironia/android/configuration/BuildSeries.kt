/*
 * Describes one build series by its brand and vehicle data; vehicleConfigs stays null unless
 * given.
 */
package com.prironia.android.configuration

data class BuildSeries(
    val buildSeriesId: String,
    val brandName: String,
    val brandIconUrl: String,
    val vehicleName: String,
    val blinkable: Boolean,
    val vehicleConfigs: List<VehicleConfig>? = null,
)
