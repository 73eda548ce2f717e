/*
 * Turns a station's raw coordinates into a ChargingStation that carries its straight-line distance
 * from the user, in meters, as computed by Android's Location.distanceTo.
 */
package feature.digitalcharging.data.domain.dto

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import feature.digitalcharging.data.model.ChargingStation

data class ChargingStationDto(
    val available: Boolean,
    val id: String,
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        /**
         * Private, so code outside the companion can only get a ChargingStation from this DTO
         * through calculateDistanceToUser.
         */
        private fun ChargingStationDto.toChargingStation(distanceToUserInMeters: Float): ChargingStation {
            return ChargingStation(
                this.id,
                LatLng(this.latitude, this.longitude),
                this.available,
                distanceToUserInMeters
            )
        }

        /**
         * Builds one Location for the station and one for the user, then passes the user's
         * distanceTo the station on as the distance.
         */
        fun ChargingStationDto.calculateDistanceToUser(userLatitude: Double, userLongitude: Double): ChargingStation {
            val location = Location("stationLocation")
            location.latitude = this.latitude
            location.longitude = this.longitude

            val locationB = Location("userLocation")
            locationB.latitude = userLatitude
            locationB.longitude = userLongitude

            val distance = locationB.distanceTo(location)

            return this.toChargingStation(distance)
        }
    }
}
