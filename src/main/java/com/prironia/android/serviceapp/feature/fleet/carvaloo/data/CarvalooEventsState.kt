/*
 * Closed set of event list outcomes: loading, an optional message, the full list, or one updated
 * event.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data

import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent

sealed class CarvalooEventsState {
    object Loading : CarvalooEventsState()
    data class Message(val message: String?) : CarvalooEventsState()
    data class Success(val list: List<CarvalooEvent>) : CarvalooEventsState()
    data class Updated(val event: CarvalooEvent) : CarvalooEventsState()
}
