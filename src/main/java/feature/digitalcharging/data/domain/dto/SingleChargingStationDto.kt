/*
 * Holds one charging station's details and converts them to a DigitalChargingStation through a
 * companion extension.
 */
package feature.digitalcharging.data.domain.dto

import com.google.android.gms.maps.model.LatLng
import feature.digitalcharging.data.model.DigitalChargingStation
import feature.digitalcharging.data.model.Port

data class SingleChargingStationDto(
    val id: String,
    val name: String,
    val address: String,
    val city: String,
    val coordinate: LatLng,
    val ports: List<Port>
) {
    companion object {
        /**
         * Every field is passed straight across except coordinate, which is rebuilt as a new
         * LatLng from its own latitude and longitude.
         */
        fun SingleChargingStationDto.toDigitalChargingStation(): DigitalChargingStation {
            return DigitalChargingStation(
                this.id,
                this.name,
                this.address,
                this.city,
                LatLng(this.coordinate.latitude, this.coordinate.longitude),
                this.ports
            )
        }
    }
}
