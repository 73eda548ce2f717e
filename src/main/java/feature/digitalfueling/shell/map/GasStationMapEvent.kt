/*
 * Inputs to the station map view model: a location-based fetch request, or a tapped marker's
 * station id.
 */
package feature.digitalfueling.shell.map

import android.location.Location

public sealed class GasStationMapEvent {

    public data class FetchNearbyStations(val location: Location) : GasStationMapEvent()

    public data class MarkerClickEvent(val stationId: String) : GasStationMapEvent()
}
