package feature.pairtag

import common.cow.misc.TagType

/**
 * Changes only tagType; every other state field is copied unchanged.
 */
class TagTypeUpdate(val tagType: TagType ): (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState) = state.copy( tagType = tagType )
}
