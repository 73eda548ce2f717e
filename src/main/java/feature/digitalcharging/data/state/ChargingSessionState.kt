/*
 * Holds the inputs for starting a charging session and derives the start request from them.
 */
package feature.digitalcharging.data.state

import com.google.android.gms.maps.model.LatLng

import common.cow.vehicle.Vehicle

import feature.digitalcharging.data.model.DigitalChargingStation
import feature.digitalcharging.data.model.Port

data class ChargingSessionState(
    val vin: String? = null,
    val userLocation: LatLng? = null,
    val rentedVehicle: Vehicle? = null,
    val errorMessage: String? = "",
    val selectedStation: DigitalChargingStation? = null,
    val selectedPort: Port? = null,
    val startSessionState: StartSessionState = StartSessionState.Loading,
) {
    // Built once from the state; missing values fall back to 0.0 or an empty string.
    val startChargingRequest: StartSession =
        StartSession(
            userLocation?.latitude ?: 0.0,
            userLocation?.longitude ?: 0.0,
            selectedStation?.id ?: "",
            selectedPort?.id ?: "",
            vin ?: "",
        )
}
