/*
 * Fixed set of vehicle actions for an SDK, from door and ignition control to state queries and
 * hardware reset.
 */
package com.melbebex.rental.common.appevents.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
enum class ActionsForSdk {

    DOOR_UNLOCK,
    ENABLE_IGNITION,
    UNFOLD_MIRRORS,
    DELETE_CUSTOMER_DATA,
    DISABLE_IGNITION,
    FLASH_LIGHTS,
    FOLD_MIRRORS,
    GET_FULL_VEHICLE_STATE,
    HONK_HORN,
    LOCK_DOOR,
    RESET_HARDWARE,
    SECURE_DOORS

}
