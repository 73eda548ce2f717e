/*
 * Maps event statuses to display text and flags marking which may be selected or edited.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data

enum class CarvalooEventStatus(val eventStatus: String, val isSelectable: Boolean = false, val isEditable: Boolean = false) {
    NEW(eventStatus = "New", isEditable = true),
    READY_FOR_CLAIMS_REVIEW(eventStatus = "Ready for claims review", isSelectable = true),
    CLAIM_INITIATED(eventStatus = "Claim initiated"),
    DOUBLE_CASE(eventStatus = "Double case"),
    FALSE_EVENT(eventStatus = "False event"),
    NO_DAMAGE(eventStatus = "No damage", isSelectable = true),
    ;

    companion object {
        /**
         * Looks up by enum constant name, e.g. "NO_DAMAGE"; unknown input gives null.
         */
        fun fromName(status: String): CarvalooEventStatus? = entries.firstOrNull { it.name == status }
        /**
         * Looks up by display text, e.g. "No damage"; matching is case-sensitive.
         */
        fun fromStatus(eventStatus: String): CarvalooEventStatus? =
            entries.firstOrNull { it.eventStatus == eventStatus }
    }
}
