@file:JvmName("BlueReasonsKt")

package feature.rental.end

import feature.rental.end.BlueReasons.*

fun BlueReasons.isVcsReason(): Boolean =
    setOf(
        ACCIDENT,
        ADMINISTRATIVE_DETENTION,
        CAR_INACCESSIBLE,
        CONNECTIVITY_ISSUES,
        DAMAGE,
        DEFLEETING,
        INFLEETING,
        INTRUSION,
        KEY_CARD_MISSING,
        LOST_AND_FOUND,
        LTCS_RELOCATION,
        OTHER_REASON,
        SECURITY_FRAUD_ISSUES,
        TOWING,
        USER_PHONE_ISSUE,
        VEHICLE_LOST,
        VEHICLE_TECHNICAL_MALFUNCTION
    ).contains(this)

/**
 * Follows enum declaration order, not the set's order. Each read builds a fresh set and a new
 * list.
 */
val vcsReasons: List<BlueReasons>
    get() = BlueReasons.entries.filter { it.isVcsReason() }
