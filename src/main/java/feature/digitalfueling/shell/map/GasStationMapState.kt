/*
 * Screen states the map view model emits: the stations to draw, one chosen station, or an error
 * with a message text.
 */
package feature.digitalfueling.shell.map

import feature.digitalfueling.shell.ShellStationData

public sealed class GasStationMapState {
    public data class ShowStations(val stations: List<ShellStationData>) : GasStationMapState()

    public data class SelectStation(val station: ShellStationData) : GasStationMapState()

    public data class Error(val message: String) : GasStationMapState()
}
