/*
 * Shared fields of client events; timestamp defaults to creation time in epoch milliseconds, and
 * all other fields default to null.
 */
package com.melbebex.rental.common.appevents.dto

abstract class C2S_BaseEvent(
    var jwt: String? = null,
    var mqttClientId: String? = null,
    var timestamp: Long = System.currentTimeMillis(),
    var eventType: EventType? = null,
    var usageCorrelationId: String? = null,
    var meta: AppMetaData? = null
)
