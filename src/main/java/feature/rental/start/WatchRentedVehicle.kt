/*
 * Suspends while collecting the rented-vehicle flow until it completes or is cancelled, handing
 * each vehicle to RentedVehicleCollector.
 */
package feature.rental.start

import common.rental.RentalState

internal suspend fun watchRentedVehicle(
    state: RentalState,
    model: StartRentalActivityModel,
) {
    state.rentedVehicle().collect(RentedVehicleCollector(state, model))
}
