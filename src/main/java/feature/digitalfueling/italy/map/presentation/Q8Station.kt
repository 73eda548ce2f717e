/*
 * Holds one station's list data, with optional address, distance and a round-the-clock flag.
 */
package feature.digitalfueling.italy.map.presentation

import com.google.android.gms.maps.model.LatLng

data class Q8Station(
    val id: String,
    val name: String,
    val address: String?,
    val distanceFromUser: Int?,
    val operatingHours: Boolean? = false,
    val latLng: LatLng
)
