/*
 * Rebuilds the tag list from a key-card holder and flags whether any listed tag is in the holder.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto
import lib.logging.Log

class UpdateTagsUpdate(val rfidTags: IsaKeyCardHolderDto, val model: InversPairingActivityModel): (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState): InversPairingState {
    Log.info("rfidTags=$rfidTags")
    // Null cards are dropped; the kept ones stay in key, fueling, parking order.
    val tags = listOfNotNull( rfidTags.key, rfidTags.fuelingCard, rfidTags.parkingCard )
    val tagsInHolder = tags.count { with(model) { it.isInHolder() } }
    return state.copy( tags = tags,
                       singleTagWarning = tagsInHolder > 0 )
  }
}
