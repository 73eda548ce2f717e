package feature.rental.end

import androidx.annotation.Keep

/**
 * Kept from shrinking so entry names survive unchanged. Entries marked VSC are exactly the set
 * that isVcsReason accepts.
 */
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
