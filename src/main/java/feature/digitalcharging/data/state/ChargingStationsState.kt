/*
 * Holds the charging-station screen's location, vehicle, station list, and separate load states
 * for the map and station info.
 */
package feature.digitalcharging.data.state

import com.google.android.gms.maps.model.LatLng

import common.cow.vehicle.Vehicle

import feature.digitalcharging.data.model.ChargingStation

data class ChargingStationsState(
    val vin: String? = null,
    val locationId: Long? = null,
    val userLocation: LatLng? = null,
    val mapCenter: LatLng? = null,
    val rentedVehicle: Vehicle? = null,
    val stationList: List<ChargingStation> = emptyList(),
    val chargingMapState: ChargingMapState = ChargingMapState.Loading,
    val stationInfoState: StationInfoState = StationInfoState.Loading,
)
