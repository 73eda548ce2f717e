/*
 * Copies the station list from a successful map state into the shared markers state; any other map
 * state keeps the previous markers.
 */
package feature.digitalcharging.presentation.ui.screen

import androidx.compose.runtime.MutableState
import feature.digitalcharging.data.model.ChargingStation
import feature.digitalcharging.data.state.ChargingMapState
import feature.digitalcharging.data.state.ChargingStationsState

private class MarkersUpdateEffect(
    private val state: ChargingStationsState,
    private val markers: MutableState<List<ChargingStation>>
) {
    suspend operator fun invoke() {
        if (state.chargingMapState is ChargingMapState.Success) {
            // Assigning a new list to the MutableState makes composables that read it, such as the
            // marker content, recompose.
            markers.value = (state.chargingMapState as ChargingMapState.Success).stations
        }
    }
}
