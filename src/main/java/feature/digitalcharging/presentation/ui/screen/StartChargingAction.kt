/*
 * Starts charging for the selected station by passing its id to the callback.
 */
package feature.digitalcharging.presentation.ui.screen

import feature.digitalcharging.data.state.ChargingStationsState
import feature.digitalcharging.data.state.StationInfoState

private class StartChargingAction(
    private val state: ChargingStationsState,
    private val onStartCharging: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // If info is not Success or has no station, null is passed on, so the callback must handle
        // a missing id.
        val station = (state.stationInfoState as? StationInfoState.Success)?.station
        onStartCharging(station?.id)
    }
}

/**
 * Builds the action and runs it at once.
 */
internal fun ChargingStationsState.startCharging(onStartCharging: (String?) -> Unit) =
    StartChargingAction(this, onStartCharging).invoke()
