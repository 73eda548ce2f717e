/*
 * Screen states for the Q8 station map: success either lists stations, shows one station's
 * details, or holds what code generation needs, while failure is a missing location permission or
 * a general message.
 */
package feature.digitalfueling.italy.map.presentation

import android.location.Location

import com.google.android.gms.maps.model.LatLng

sealed class Q8GasStationsState {
	sealed class Success : Q8GasStationsState() {
		data class ShowStations(
			val stations: List<Q8Station>,
		) : Success()

		/**
		 * address and distanceFromUser may be null, and operatingHours defaults to false.
		 */
		data class ShowStationDetails(
			val stationId: String,
			val name: String,
			val address: String?,
			val distanceFromUser: Int?,
			val operatingHours: Boolean? = false,
			val location: LatLng
		) : Success()

		data class CanProceedToGenerateCode(
			val vin: String,
			val userLocation: Location,
			val fuelType: String,
			val stationId: String
		) : Success()
	}

	sealed class Failure : Q8GasStationsState() {
		object LocationPermissionIsNotGranted : Failure()

		data class GeneralFailure(
			val message: String?
		) : Failure()
	}
}
