/*
 * Logs at warn level each vehicle details value from the rental state's rented-vehicle flow,
 * suspending while collecting.
 */
package feature.pairtag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import lib.logging.Log

class RentedVehicleDetailsWatcher(
    private val model: InversPairingActivityModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        model.rentalState.rentedVehicle()
            .mapNotNull { it.vehicleDetailsDto }
            .collectLatest {
                Log.warn { "rentedVehicle.vehicleDetailsDto $it" }
            }
    }
}
