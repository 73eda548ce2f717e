/*
 * Holds operation zone placemarks as a list, empty by default.
 */
package com.prironia.android.base.model.gson.homearea

data class OperationAreas(
        @JvmField val placemarks : List<OperationZone> = emptyList()
)
