/*
 * Describes one tag: its optional UID, holder presence and tag type.
 */
package common.cow.misc

data class IsaTagDto(
    val tagUid: String?,
    val inHolder: Boolean,
    val tagType: TagType
)
