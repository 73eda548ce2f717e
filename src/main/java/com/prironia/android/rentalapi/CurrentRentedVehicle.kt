package com.prironia.android.rentalapi

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow

/**
 * Both members return a nullable Vehicle, so callers must handle null.
 */
interface CurrentRentedVehicle {

    // emits the currently rented vehicle
    val rentedVehicleFlow: Flow<Vehicle?>

    // retrieves the already rented vehicle
    fun acquire(): Vehicle?

}
