package feature.base

import com.prironia.android.configuration.BuildSeries

import core.vehicles.VehicleData

/**
 * Equality covers all four fields, so toggling expanded gives an unequal copy.
 */
data class VehicleCardData(
    val vehicle: VehicleData,
    val buildSeries: BuildSeries?,
    val expandable: Boolean,
    val expanded: Boolean,
)
