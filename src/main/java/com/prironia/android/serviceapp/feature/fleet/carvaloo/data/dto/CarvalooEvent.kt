/*
 * Holds one event record, nesting AdditionalInfo and Address with Location, Rental and Vehicle,
 * alongside identifiers, timing, direction and severity fields.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

import java.util.Date

data class CarvalooEvent(
    val additionalInfo: AdditionalInfo,
    val address: Address,
    val angle: Any,
    val boxId: Int,
    val confidence: String,
    val createdAt: Date,
    val direction: String,
    val drivingStylePartial: Any,
    val estimatedSeverity: String,
    val eventId: String,
    val licensePlate: String,
    val location: Location,
    val pdfReport: String,
    val rental: Rental,
    val situation: String,
    val telelogEventsOfInterest: List<Any>,
    val timestamp: String,
    val type: String,
    val underbody: Boolean,
    val vehicle: Vehicle,
    val vin: String
)
