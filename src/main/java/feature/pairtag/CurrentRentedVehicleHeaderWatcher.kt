/*
 * Keeps the model's header in step with the current rented vehicle's details, suspending while it
 * collects the flow.
 */
package feature.pairtag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

class CurrentRentedVehicleHeaderWatcher(
    private val model: InversPairingActivityModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        model.currentRentedVehicle.rentedVehicleFlow
            .mapNotNull { it?.vehicleDetailsDto }
            .collectLatest {
                model.updateHeader(it)
            }
    }
}
