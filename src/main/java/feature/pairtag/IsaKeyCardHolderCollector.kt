/*
 * Forwards each rented-vehicle status to a downstream collector as its key card holder status.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto
import feature.base.CowResponse
import kotlinx.coroutines.flow.FlowCollector

class IsaKeyCardHolderCollector(
    private val collector: FlowCollector<IsaKeyCardHolderDto>,
) : FlowCollector<CowResponse.RentedVehicleStatus> {
    override suspend fun emit(value: CowResponse.RentedVehicleStatus) {
        // Statuses whose holder status is null are dropped, so downstream never receives null.
        value.vehicle.isaKeyCardHolderStatus?.let { collector.emit(it) }
    }
}
