/*
 * Holds gas station placemarks as a list, empty by default.
 */
package com.prironia.android.base.model.gson.gasstation

data class GasStations (
        val placemarks : List<GasStation> = emptyList()
)
