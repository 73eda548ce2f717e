package feature.digitalfueling.shell

import com.google.android.gms.maps.model.LatLng

/**
 * siteCountry holds the country code of the station's location.
 */
data class ShellStationData(
    val id: String,
    val name: String,
    val distance: Float,
    val latLng: LatLng,
    val address: String,
    val siteCountry: String
)
