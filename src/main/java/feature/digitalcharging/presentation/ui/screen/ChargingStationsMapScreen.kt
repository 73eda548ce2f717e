/*
 * Shows a map of charging stations built from a ChargingStationsState and passes user actions out
 * through callbacks. The composable keeps a saveable camera position and a remembered marker list.
 * Three effects keep them in step: one copies stations from a successful map state into the
 * markers, one reports the camera target when movement stops, and one jumps the camera to a newly
 * loaded station. The layout stacks a top bar, a title row, a progress bar while the map loads,
 * and the map, with a locate-me button and station info panel laid over its bottom edge.
 * updateCameraPosition animates the camera to a point at zoom 15.
 */
package feature.digitalcharging.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

import core.compose.Fonts
import core.compose.IsaTopBar
import core.compose.colorAttr

import feature.digitalcharging.R
import feature.digitalcharging.data.model.ChargingStation
import feature.digitalcharging.data.model.DigitalChargingStation
import feature.digitalcharging.data.state.ChargingMapState
import feature.digitalcharging.data.state.ChargingStationsState
import feature.digitalcharging.data.state.StationInfoState
import feature.digitalcharging.presentation.ui.component.map.LocateMeButton
import feature.digitalcharging.presentation.ui.component.map.StationInfoPanel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val MAP_NAV_ROUTE = "map"

@Composable
fun ChargingStationsMapScreen(
    state: ChargingStationsState,
    onChargingCancel: () -> Unit,
    onStartCharging: (String?) -> Unit,
    onNavigate: (DigitalChargingStation) -> Unit,
    onRetry: () -> Unit,
    onSetMapCenter: (LatLng) -> Unit,
    onStationSelected: (ChargingStation) -> Unit
) {

    val userLocation = state.userLocation
    // CameraPositionState.Saver lets the camera position survive configuration changes and
    // saved-state restoration; a default CameraPositionState is only built when nothing was saved.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver,
    ) { CameraPositionState() }

    val scope = rememberCoroutineScope()

    // Held as MutableState so that assigning a new list recomposes ChargingStationMarkers, which
    // gets the state object itself. It starts empty, so no markers are drawn until the map state
    // first reaches Success.
    val markers = remember {
        mutableStateOf<List<ChargingStation>>(listOf())
    }

    // Remembered so the same settings instance is passed on every recomposition. The built-in
    // my-location button and zoom controls are off, and LocateMeButton below does the centering.
    val mapUiSettings = remember {
        MapUiSettings(
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false
        )
    }

    // Reruns for each new chargingMapState. Loading or Error states leave the previous markers in
    // place, because only Success assigns the list.
    LaunchedEffect(key1 = state.chargingMapState) {
        withContext(Dispatchers.IO) {
            val mapState = state.chargingMapState
            if (mapState is ChargingMapState.Success) {
                markers.value = mapState.stations
            }
        }
    }

    // Reports the map center once the camera has stopped moving
    LaunchedEffect(key1 = cameraPositionState.isMoving) {
        // The effect restarts on each change of isMoving, so this check skips the change to
        // moving. It also passes on first composition while the camera is still, reporting the
        // starting target.
        if (!cameraPositionState.isMoving) {
            onSetMapCenter(cameraPositionState.position.target)
        }
    }

    // Zooms to the selected station on its first load
    LaunchedEffect(key1 = state.stationInfoState) {
        // Loading yields null, Error yields the user location, and Success yields the station's
        // latLng, or null when the station is null.
        val locationToZoom = when (state.stationInfoState) {
            is StationInfoState.Loading -> null
            is StationInfoState.Error -> userLocation
            is StationInfoState.Success -> state.stationInfoState.station?.latLng
        }
        // The camera moves only for a Success with firstLoad true and a non-null location. A later
        // Success with firstLoad false leaves the camera wherever the user has panned it.
        if (state.stationInfoState is StationInfoState.Success
            && state.stationInfoState.firstLoad
            && locationToZoom != null
        ) {
            // Assigning position jumps straight to the station at zoom 15 with no animation.
            cameraPositionState.position = CameraPosition.fromLatLngZoom(locationToZoom, 15.0f)
        }
    }

    Column(
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back action uses onChargingCancel, the same callback as the info panel's cancel.
        Scaffold(
            topBar = {
                IsaTopBar(
                    title = state.vin.toString(),
                    onBack = onChargingCancel
                )
            }
        ) {
            // padding(it) applies the Scaffold's inner padding so the content starts below the top
            // bar.
            Column(
                modifier = Modifier
                    .padding(it)
                    .background(colorAttr(R.attr.background)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Title row: its height comes from size_8, and wrapContentHeight centers the
                // single-line label vertically inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(dimensionResource(R.dimen.size_8))
                        .wrapContentHeight(Alignment.CenterVertically)
                        .background(colorAttr(R.attr.background)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.select_charging_station),
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.size_2)),
                        color = colorAttr(R.attr.colorSecondary),
                        fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
                        fontFamily = Fonts.robotoBold,
                        maxLines = 1
                    )
                }

                // The progress bar shows only while the map state is Loading and disappears for
                // both Success and Error.
                if (state.chargingMapState is ChargingMapState.Loading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorAttr(R.attr.colorSecondary)),
                    )
                }

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    GoogleMap(
                        cameraPositionState = cameraPositionState,
                        properties = MapProperties(isMyLocationEnabled = true),
                        uiSettings = mapUiSettings,
                        content = {
                            ChargingStationMarkers(
                                markers = markers,
                                state = state,
                                onStationSelected = onStationSelected
                            )
                        }
                    )

                    // Declared after GoogleMap, so this overlay draws on top of the map, pinned to
                    // its bottom center.
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            LocateMeButton(
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .padding(dimensionResource(R.dimen.size_1)),
                                onClick = LaunchCenterOnUser(scope, userLocation, cameraPositionState)
                            )

                            // Starting a charge and navigating are handed to methods on the state,
                            // which receive the screen's callbacks to call.
                            StationInfoPanel(
                                onCancel = onChargingCancel,
                                onStartCharging = { state.startCharging(onStartCharging) },
                                onNavigate = { state.navigate(onNavigate) },
                                onRetry = onRetry,
                                stationInfoState = state.stationInfoState
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * animate suspends until the camera animation ends, so callers need a coroutine. Zoom 15 matches
 * the level used when jumping to a selected station.
 */
internal suspend fun CameraPositionState.updateCameraPosition(position: LatLng) {
    animate(
        CameraUpdateFactory.newLatLngZoom(position, 15.0f)
    )
}
