package feature.vehicledetails.master

import common.cow.vehicle.Vehicle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class RentalStateFlatMap(
    private val model: VehicleMasterModel,
) {
    // The upstream value only triggers a switch to the current rented vehicle flow.
    suspend operator fun invoke(collector: FlowCollector<Vehicle>, value: String) {
        // Suspends until the rented vehicle flow completes, forwarding each vehicle to collector.
        collector.emitAll(model.rentalState.rentedVehicle())
    }
}
