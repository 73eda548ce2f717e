package com.melbebex.rental.common.domain

import com.melbebex.rental.common.domain.enums.UnitSystem
import kotlin.math.ceil

data class Mileage(val value: Int, val unitSystem: UnitSystem = UnitSystem.METRIC) {
    /**
     * Performs the conversion of mileage from one unit to another
     */
    fun convertTo(targetUnit: UnitSystem): Mileage {
        // Only the two cross-unit cases convert; a same-unit request returns this instance.
        return if (unitSystem == UnitSystem.METRIC && targetUnit == UnitSystem.IMPERIAL) {
            Mileage(kmToMiles(this.value), UnitSystem.IMPERIAL)
        } else if (unitSystem == UnitSystem.IMPERIAL && targetUnit == UnitSystem.METRIC) {
            Mileage(milesToKm(this.value), UnitSystem.METRIC)

        } else this
    }

    companion object {
        // The mileage value is an integer, so the converted result is rounded up
        fun kmToMiles(value: Int): Int = ceil(value * 0.621371).toInt()
        /**
         * Rounding up each way makes round trips grow: 10 km gives 7 mi, which gives 12 km.
         */
        fun milesToKm(value: Int): Int = ceil(value * 1.60934).toInt()
    }
}
