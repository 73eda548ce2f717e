package feature.digitalfueling.shell

import com.google.android.gms.maps.model.LatLng
import feature.digitalfueling.shell.model.GasStationDto

fun GasStationDto.convertToData(): ShellStationData = ShellStationData(
    id = stationId,
    name = name,
    distance = distance,
    latLng = LatLng(latitude, longitude),
    address = address,
    siteCountry = location.countryCode
)

/**
 * Maps each DTO in order, so an empty list gives an empty list.
 */
fun List<GasStationDto>.asPresentationData() = map { it.convertToData() }
