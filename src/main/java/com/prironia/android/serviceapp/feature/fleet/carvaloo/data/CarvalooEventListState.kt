/*
 * Event list state; defaults give no VIN, fetching disabled and Loading.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data

data class CarvalooEventListState(
    val vin: String? = null,
    val canFetchData: Boolean = false,
    val carvalooEventsState: CarvalooEventsState = CarvalooEventsState.Loading,
)
