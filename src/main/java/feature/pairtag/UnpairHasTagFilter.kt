/*
 * Predicate that accepts a key card holder only when logic reports it lacks the tag type.
 */
package feature.pairtag

import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.TagType

class UnpairHasTagFilter(
    private val logic: InversPairingLogic,
    private val tagType: TagType,
) {
    suspend operator fun invoke(it: IsaKeyCardHolderDto): Boolean = !with(logic) { it.has(tagType) }
}
