/*
 * Forwards only the card holder carried by each card update event and discards the rest of the
 * event.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto
import common.rental.RentalState

import kotlinx.coroutines.flow.FlowCollector

internal class CardHolderCollector(
    private val downstream: FlowCollector<IsaKeyCardHolderDto>,
) : FlowCollector<RentalState.UpdateCards> {
    override suspend fun emit(value: RentalState.UpdateCards) {
        downstream.emit(value.holder)
    }
}
