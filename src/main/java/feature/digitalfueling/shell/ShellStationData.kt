/*
 * Maps backend gas-station DTOs into the UI's station model, joining latitude and longitude into a
 * map LatLng and taking the country code from the nested location.
 */
package feature.digitalfueling.shell

import com.google.android.gms.maps.model.LatLng
import feature.digitalfueling.shell.model.GasStationDto

data class ShellStationData(
    val id: String,
    val name: String,
    val distance: Float,
    val latLng: LatLng,
    val address: String,
    val siteCountry: String
)

fun GasStationDto.convertToData(): ShellStationData = ShellStationData(
    id = stationId,
    name = name,
    distance = distance,
    latLng = LatLng(latitude, longitude),
    address = address,
    siteCountry = location.countryCode
)

/**
 * Keeps the list's order and size.
 */
fun List<GasStationDto>.asPresentationData() = map { it.convertToData() }
