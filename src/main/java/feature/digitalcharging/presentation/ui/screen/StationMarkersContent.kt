/*
 * Draws one map marker per station in the shared markers list. The station selected in station
 * info gets a distinct marker, and the others are clickable. ChargingStationMarkers wraps its
 * arguments in StationMarkersContent and renders it. It reads markers.value, so a new list, such
 * as one set by MarkersUpdateEffect, recomposes the markers.
 */
package feature.digitalcharging.presentation.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState
import feature.digitalcharging.data.model.ChargingStation
import feature.digitalcharging.data.state.ChargingStationsState
import feature.digitalcharging.data.state.StationInfoState
import feature.digitalcharging.presentation.ui.component.map.SelectedMarker
import feature.digitalcharging.presentation.ui.component.map.StationMarker

private class StationMarkersContent(
    private val markers: MutableState<List<ChargingStation>>,
    private val state: ChargingStationsState,
    private val onStationSelected: (ChargingStation) -> Unit
) {
    @Composable
    fun Content() {
        // Selection compares ids. When info is not Success, every station counts as unselected;
        // for example, stations A and B both get plain markers.
        markers.value.forEach { station ->
            val isSelected =
                (state.stationInfoState as? StationInfoState.Success)?.station?.id == station.id

            val available = station.arePortsAvailable
            // A new MarkerState is created on each composition from the station coordinates.
            val markerState = MarkerState(
                LatLng(station.coordinates.latitude, station.coordinates.longitude)
            )

            // The selected marker shows the distance to the user, and no click handler is passed
            // to it.
            if (isSelected) {
                SelectedMarker(
                    state = markerState,
                    arePortsAvailable = available,
                    distance = station.distanceToUser
                )
            } else {
                // Each unselected marker gets a handler bound to its own station, which reports
                // the selection and consumes the click.
                StationMarker(
                    context = LocalContext.current,
                    state = markerState,
                    onClick = MarkerClickHandler(onStationSelected, station),
                    arePortsAvailable = available
                )
            }
        }
    }
}

@Composable
internal fun ChargingStationMarkers(
    markers: MutableState<List<ChargingStation>>,
    state: ChargingStationsState,
    onStationSelected: (ChargingStation) -> Unit,
) = StationMarkersContent(markers, state, onStationSelected).Content()
