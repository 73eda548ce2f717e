/*
 * Wraps the model's updateTags as a suspend function, passing each key card holder straight
 * through.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto

class TagUpdateReference(
    private val model: InversPairingActivityModel
):suspend (IsaKeyCardHolderDto)->Unit{
    override suspend fun invoke(p1: IsaKeyCardHolderDto) {
        model.updateTags(p1)
    }
}
