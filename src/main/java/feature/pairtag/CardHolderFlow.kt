/*
 * Turns a source of card update events into a flow of card holders, with each collect running the
 * source once through a CardHolderCollector.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto
import common.rental.RentalState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardHolderFlow(
    private val source: Flow<RentalState.UpdateCards>,
) : Flow<IsaKeyCardHolderDto> {
    override suspend fun collect(collector: FlowCollector<IsaKeyCardHolderDto>) {
        source.collect(CardHolderCollector(collector))
    }
}
