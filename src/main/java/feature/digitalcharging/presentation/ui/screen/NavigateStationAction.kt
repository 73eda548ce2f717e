/*
 * Forwards the selected station to a navigation callback, acting only when station info has loaded
 * successfully.
 */
package feature.digitalcharging.presentation.ui.screen

import feature.digitalcharging.data.model.DigitalChargingStation
import feature.digitalcharging.data.state.ChargingStationsState
import feature.digitalcharging.data.state.StationInfoState

private class NavigateStationAction(
    private val state: ChargingStationsState,
    private val onNavigate: (DigitalChargingStation) -> Unit
) : (DigitalChargingStation) -> Unit {
    /**
     * The argument is ignored, and the station is read again from the state. If info is not
     * Success or its station is null, nothing is called.
     */
    override fun invoke(it: DigitalChargingStation) {
        (state.stationInfoState as? StationInfoState.Success)?.station?.let(onNavigate)
    }
}

/**
 * The state is checked twice: once here to pick the station, and again inside the action. The
 * action then calls onNavigate with that same state's station.
 */
internal fun ChargingStationsState.navigate(onNavigate: (DigitalChargingStation) -> Unit) {
    (stationInfoState as? StationInfoState.Success)?.station?.let(NavigateStationAction(this, onNavigate))
}
