/*
 * Start-rental mode values; UNDEFINED comes first, so its ordinal is zero.
 */
package com.melbebex.rental.common.appevents.dto

enum class StartRentalMode {
    UNDEFINED,
    BMW_RESILIENT,
    BMW_APP,
    VIA_BACKEND
}
