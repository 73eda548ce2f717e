/*
 * Holds a vehicle's card-holder snapshot and derives which tagged items sit in the holder and
 * which tags are unpaired.
 */
package common.cow.misc

data class IsaKeyCardHolderDto(
    val vin: String,
    val key: IsaTagDto?,
    val fuelingCard: IsaTagDto?,
    val parkingCard: IsaTagDto?,
    val unpairedTags: List<String?>?,
    val cardReaderPaired: Boolean?,
    val cardReaderBatteryPercentage: Int?)
    {
        /**
         * A slot counts as in the holder only when its tag has a UID; without one, its inHolder
         * flag is ignored.
         */
        fun isKeyInHolder() : Boolean                                                   = if (this.key?.tagUid == null) false else this.key.inHolder
        fun isFuelingCardInHolder() : Boolean                                           = if (this.fuelingCard?.tagUid == null) false else this.fuelingCard.inHolder
        fun isParkingCardInHolder() : Boolean                                           = if (this.parkingCard?.tagUid == null) false else this.parkingCard.inHolder
        /**
         * Drops null and blank entries, and a null list yields an empty one, e.g. ["A", null, " "]
         * gives ["A"].
         */
        fun unpairedTags() : List<String>                                               = this.unpairedTags?.mapNotNull { it?.takeIf { tag -> tag.isNotBlank() } } ?: listOf()
        fun hasUnpairedTags() : Boolean = this.unpairedTags().isNotEmpty()
        /**
         * Ranges from 0 to 3, one per occupied slot.
         */
        fun tagsInHolder () : Int                                                       = listOf(this.isKeyInHolder(), this.isFuelingCardInHolder(), this.isParkingCardInHolder()) .count { it }
    }
