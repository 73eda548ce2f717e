/*
 * Collector for the rented-vehicle flow that logs each vehicle's state. It asks the screen to
 * finish unless a start-rental request is still pending.
 */
package feature.rental.start

import common.cow.vehicle.Vehicle
import common.rental.RentalState
import feature.rental.start.StartRentalActivityModel.Effect
import kotlinx.coroutines.flow.FlowCollector
import lib.logging.Log

internal class RentedVehicleCollector(
    private val state: RentalState,
    private val model: StartRentalActivityModel,
) : FlowCollector<Vehicle> {
    override suspend fun emit(value: Vehicle) {
        Log.info("rentedVehicle.collect ${value.state}")

        // The pending flag is read again on every emission, so a vehicle arriving while a start is
        // pending leaves the screen open.
        if (!state.startRentalPending) {
            model.emitScreenEffect(Effect.Finish)
        }
    }
}
