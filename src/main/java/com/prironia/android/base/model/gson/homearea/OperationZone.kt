/*
 * One zone with coordinates, optional name and type; the other fields have no defaults.
 */
package com.prironia.android.base.model.gson.homearea

data class OperationZone(
        @JvmField val coordinates : List<Double>,
        @JvmField val name : String?,
        @JvmField val zoneType : ZoneType
)
