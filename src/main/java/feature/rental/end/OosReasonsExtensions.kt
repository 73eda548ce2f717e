/*
 * Gives each out-of-service reason a string resource for display, and maps it onto the app-events
 * reason enum by matching constant names.
 */
package feature.rental.end

import com.melbebex.rental.common.appevents.dto.OutOfServiceReasons
import feature.rental.R

/**
 * The when is an expression over an enum, so it must cover every constant. A constant added to
 * BlueReasons will not compile here until it is given a label.
 */
internal fun BlueReasons.label(): Int = when (this) {
    BlueReasons.ACCIDENT -> R.string.out_of_service_accident
    BlueReasons.ADMINISTRATIVE_DETENTION -> R.string.out_of_service_administrative_detention
    BlueReasons.AT_THE_WORKSHOP -> R.string.out_of_service_at_workshop
    BlueReasons.BLOCKED_FOR_AGENT -> R.string.out_of_service_blocked_for_agent
    BlueReasons.CAR_INACCESSIBLE -> R.string.out_of_service_inaccessible
    BlueReasons.CHARGING_AT_HUB -> R.string.out_of_service_charging_at_hub
    BlueReasons.CONNECTIVITY_ISSUES -> R.string.out_of_service_connectivity_issue
    BlueReasons.DAMAGE -> R.string.out_of_service_damage
    BlueReasons.DAMAGE_CARVALOO -> R.string.out_of_service_damage_carvaloo
    BlueReasons.DEFLEETING -> R.string.out_of_service_defleeting
    BlueReasons.FUELING_CHARGING -> R.string.out_of_service_fueling_charging
    BlueReasons.INFLEETING -> R.string.out_of_service_infleeting
    BlueReasons.INTRUSION -> R.string.out_of_service_intrusion
    BlueReasons.KEY_CARD_MISSING -> R.string.out_of_service_key_card_missing
    BlueReasons.LOST_AND_FOUND -> R.string.out_of_service_lost_and_found
    BlueReasons.LOW_12V_BATTERY -> R.string.out_of_service_low_battery
    BlueReasons.LTCS_RELOCATION -> R.string.out_of_service_ltcs_relocation
    // NOT_SELECTED shows a selection prompt instead of a reason. EndRentalState.canConfirm treats
    // it as meaning that no reason has been chosen yet.
    BlueReasons.NOT_SELECTED -> R.string.please_select_an_option
    BlueReasons.ONSITE_REPAIR -> R.string.out_of_service_repair
    BlueReasons.OTHER_REASON -> R.string.out_of_service_other_reason
    BlueReasons.OUTAGE -> R.string.out_of_service_outage
    BlueReasons.REPLACE_HARDWARE -> R.string.out_of_service_replace_hardware
    BlueReasons.SECURITY_FRAUD_ISSUES -> R.string.out_of_service_fraud_issues
    BlueReasons.TIRE_PROBLEM -> R.string.out_of_service_tire_problem
    BlueReasons.TOWING -> R.string.out_of_service_towing
    BlueReasons.TWO_KEYS_MISSING -> R.string.out_of_service_two_key_missing
    BlueReasons.USER_PHONE_ISSUE -> R.string.out_of_service_user_phone_issue
    BlueReasons.VEHICLE_LOST -> R.string.out_of_service_vehicle_lost
    BlueReasons.VEHICLE_TECHNICAL_MALFUNCTION -> R.string.out_of_service_malfunction
}

/**
 * The lookup goes by the constant's name, so both enums must spell a shared reason the same way.
 * valueOf throws IllegalArgumentException for any name that OutOfServiceReasons does not define.
 */
internal fun BlueReasons.toOutOfServiceReasons(): OutOfServiceReasons =
    OutOfServiceReasons.valueOf(name)
