package feature.pairtag

import common.cow.misc.TagType

/**
 * Changes only busyTag, the tag type being worked on; every other state field is copied unchanged.
 */
class TagTypeUpdate(val tagType: TagType ): (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState) = state.copy( busyTag = tagType )
}
