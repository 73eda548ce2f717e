/*
 * Map-ready summary of one station: position, whether ports are free, and distance to the user.
 */
package feature.digitalcharging.data.model

import com.google.android.gms.maps.model.LatLng

data class ChargingStation(
    val id: String,
    val coordinates: LatLng,
    val arePortsAvailable: Boolean,
    val distanceToUser: Float,
)
