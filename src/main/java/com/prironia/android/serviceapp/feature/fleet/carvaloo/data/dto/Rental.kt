/*
 * Holds one rental's customer, identifiers and times, each typed Any, so no value type is checked.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

data class Rental(
    val customerId: Any,
    val customerUuid: Any,
    val finishedTime: Any,
    val rentalUuid: Any,
    val startedTime: Any
)
