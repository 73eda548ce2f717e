/*
 * Holds one parking location: a required latitude and longitude plus optional capacity, vehicle
 * count, name, identifiers and a charging flag.
 */
package com.prironia.android.base.model.gson.parking

data class ParkingSpot(

    public val capacity: Int? = null,

    public val chargingStation : Boolean = false,

    public val latitude: Double,

    public val locationId: Int? = null,

    public val longitude: Double,

    public val name: String? = null,

    public val parkedVehicleCount: Int? = null,

    public val uuid: String? = null
)
