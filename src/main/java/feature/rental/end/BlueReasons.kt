/*
 * Lists the reasons a rental end can carry and marks a subset through isVcsReason. vcsReasons
 * derives that subset from the enum's declaration order, so both follow the set inside
 * isVcsReason.
 */
package feature.rental.end

import androidx.annotation.Keep
import feature.rental.end.BlueReasons.*

@Keep
enum class BlueReasons {
	//NONE
	NOT_SELECTED,

	// VSC
	ACCIDENT,

	// VSC
	ADMINISTRATIVE_DETENTION,

	AT_THE_WORKSHOP,

	BLOCKED_FOR_AGENT,

	// VSC
	CAR_INACCESSIBLE,

	CHARGING_AT_HUB,

	// VSC
	CONNECTIVITY_ISSUES,

	// VSC
	DAMAGE,

	DAMAGE_CARVALOO,

	// VSC
	DEFLEETING,

	FUELING_CHARGING,

	// VSC
	INFLEETING,

	// VSC
	INTRUSION,

	// VSC
	KEY_CARD_MISSING,

	// VSC
	LOST_AND_FOUND,

	LOW_12V_BATTERY,

	// VSC
	LTCS_RELOCATION,

	ONSITE_REPAIR,

	// VSC
	OTHER_REASON,
	OUTAGE,

	REPLACE_HARDWARE,

	// VSC
	SECURITY_FRAUD_ISSUES,

	TIRE_PROBLEM,

	// VSC
	TOWING,

	TWO_KEYS_MISSING,

	// VSC
	USER_PHONE_ISSUE,

	// VSC
	VEHICLE_LOST,

	// VSC
	VEHICLE_TECHNICAL_MALFUNCTION
}

/**
 * Builds a fresh set on each call. Its 17 members are exactly the constants marked VSC above, so
 * NOT_SELECTED and unmarked reasons such as OUTAGE return false.
 */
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
 * Recomputed on every read and keeps declaration order, so ACCIDENT comes first and
 * VEHICLE_TECHNICAL_MALFUNCTION last.
 */
val vcsReasons: List<BlueReasons>
    get() = BlueReasons.entries.filter { it.isVcsReason() }
