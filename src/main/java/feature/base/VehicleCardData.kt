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

/**
 * The empty card after the last vehicle of a list; VehicleCardBinder hides it (compared by identity).
 */
val VEHICLE_CARD_SPACER = VehicleCardData(VehicleData(fmm = false, plate = "", vin = ""), null, false, false)
