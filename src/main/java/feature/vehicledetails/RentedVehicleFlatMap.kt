/*
 * Restarts rentalState.rentedVehicleOrNull() on each emitted VIN, cancelling the previous inner
 * flow before collecting the new one.
 */
package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

fun VehicleDetailModel.rentedVehicleFlatMap(source: Flow<String>): Flow<Vehicle?> {
    return source.flatMapLatest { rentalState.rentedVehicleOrNull() }
}
