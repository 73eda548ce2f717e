/*
 * Holds one vehicle's master data as immutable values, with legal entity and location each given
 * as both a numeric id and a name.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto

data class Masterdata(
    val brand: String,
    val internalModelSeries: String,
    val legalEntityId: Int,
    val legalEntityName: String,
    val lifecycleState: String,
    val location: Int,
    val locationName: String,
    val operationState: String,
    val plate: String,
    val timezone: String,
    val vehicleModel: String,
    val vin: String
)
