/*
 * Audit event with a message, INFO level by default, and optional string and numeric detail maps.
 */
package com.melbebex.rental.common.appevents.dto

// ===== Audit Log =====

data class C2S_AuditEvent(
    val message: String,
    val level: String = "INFO",
    val vin: String? = null,
    val hardwareVersion: String?=null,
    val details: Map<String, String> = emptyMap(),
    val metrics: Map<String, Long> = emptyMap()
) : C2S_BaseEvent() {
    /**
     * Tags every instance as AUDIT, replacing the base default of null.
     */
    init {
        eventType = EventType.AUDIT
    }
}
