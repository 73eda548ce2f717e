/*
 * Event kinds, pairing requests such as START_RENT with outcomes such as RENT_STARTED or
 * RENT_START_FAILED, plus AUDIT, which C2S_AuditEvent sets on itself.
 */
package com.melbebex.rental.common.appevents.dto

enum class EventType {
    START_RENT,
    END_RENT,
    RENT_START_FAILED,
    RENT_ENDED,
    RENT_STARTED,
    RENT_END_FAILED,
    REQUEST_DAMAGES,
    AUTHENTICATION_FAILED,
    SHOW_UP_VEHICLE,
    SHOW_UP_VEHICLE_FAILED,
    SHOW_UP_VEHICLE_SUCCESS,
    REQUEST_UNBLOCK_VEHICLE,
    REPORT_DAMAGES,
    REPORT_DAMAGES_FAILED,
    REPORT_DAMAGES_SUCCESS,
    PERMISSION_TOKEN_ACQUIRED,
    CANCEL_START_RENTAL,
    REQUEST_PERMISSION_TOKEN,
    GET_PERMISSION_TOKEN_FAILED,
    UNBLOCK_VEHICLE_FAILURE,
    UNBLOCK_VEHICLE_FAILED,
    UNBLOCK_VEHICLE_SUCCESS,
    AUDIT
}
