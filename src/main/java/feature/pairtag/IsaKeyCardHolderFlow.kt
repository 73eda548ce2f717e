/*
 * Maps a stream of rented-vehicle statuses to key card holder statuses, collecting the source anew
 * through IsaKeyCardHolderCollector on every collect call.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto
import feature.base.CowResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsaKeyCardHolderFlow(
    private val source: Flow<CowResponse.RentedVehicleStatus>,
) : Flow<IsaKeyCardHolderDto> {
    override suspend fun collect(collector: FlowCollector<IsaKeyCardHolderDto>) {
        source.collect(IsaKeyCardHolderCollector(collector))
    }
}
