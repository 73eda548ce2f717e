/*
 * Plain enum of out-of-service reasons with no fields; the entries are listed alphabetically, so
 * inserting a new one shifts the ordinal of every entry after it.
 */
package com.melbebex.rental.common.appevents.dto

enum class OutOfServiceReasons {
    ACCIDENT,
    ADMINISTRATIVE_DETENTION,
    AT_THE_WORKSHOP,
    BLOCKED_FOR_AGENT,
    CAR_INACCESSIBLE,
    CHARGING_AT_HUB,
    CONNECTIVITY_ISSUES,
    DAMAGE,
    DAMAGE_CARVALOO,
    DEFLEETING,
    FUELING_CHARGING,
    INFLEETING,
    INTRUSION,
    KEY_CARD_MISSING,
    LOST_AND_FOUND,
    LOW_12V_BATTERY,
    LTCS_RELOCATION,
    ONSITE_REPAIR,
    OTHER_REASON,
    OUTAGE,
    REPLACE_HARDWARE,
    SECURITY_FRAUD_ISSUES,
    TIRE_PROBLEM,
    TOWING,
    TWO_KEYS_MISSING,
    VEHICLE_LOST,
    VEHICLE_TECHNICAL_MALFUNCTION
}
