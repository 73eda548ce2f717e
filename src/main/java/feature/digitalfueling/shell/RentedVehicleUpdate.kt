/*
 * Reducer that copies the given vehicle's vin and fuelType into the state and keeps everything
 * else.
 */
package feature.digitalfueling.shell

import common.cow.vehicle.Vehicle

internal class RentedVehicleUpdate(private val vehicle: Vehicle) : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            vin = vehicle.vin,
            fuelType = vehicle.fuelType,
        )
}
