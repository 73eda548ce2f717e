/*
 * Full station detail: name, address, city, map position and its list of ports.
 */
package feature.digitalcharging.data.model

import com.google.android.gms.maps.model.LatLng

class DigitalChargingStation(
    val id: String,
    val name: String,
    val address: String,
    val city: String,
    val latLng: LatLng,
    val ports: List<Port>,
)
