package feature.rental.end.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.prironia.android.base.util.createMarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaOperationState
import core.compose.IsaTheme
import feature.rental.R

/**
 * EndRentSuccessScreen is the screen that is displayed after the rental has been ended successfully.
 *
 * @param plate The license plate of the car.
 * @param geoCoordinate The geographic coordinates of the car's location.
 * @param operationState The current operation state of the car.
 * @param onConfirm The callback to be invoked when the user confirms.
 * @param modifier The modifier to be applied to the screen.
 */
@Composable
fun EndRentSuccessScreen(
    plate: String?,
    geoCoordinate: GeoCoordinateDto?,
    operationState: IsaOperationState?,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    IsaTheme {
        Scaffold(
            topBar = { endRentSuccessTopBar(onConfirm) },
            content = { paddingValues ->
                endRentSuccessContent(
                    modifier,
                    geoCoordinate,
                    onConfirm,
                    plate,
                    operationState,
                    paddingValues
                )
            }
        )
    }
}

/**
 * MapViewContainer is a Composable function that houses the MapView. It is responsible for the
 * creation, display, and configuration of the MapView. It also handles the lifecycle of the MapView
 * within the Composable's lifecycle.
 *
 * @param geoCoordinate The geographic coordinates of the car's location.
 * @param operationState The current operation state of the car.
 * @param modifier The modifier to be applied to the composable.
 */
@Composable
internal fun MapViewContainer(
    geoCoordinate: GeoCoordinateDto,
    operationState: IsaOperationState?,
    modifier: Modifier = Modifier
) {
    var isMapLoading by remember { mutableStateOf(true) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Held in remembered state so the observer, which is created once per lifecycle, can reach the
    // view the factory creates later.
    val mapView = remember { mutableStateOf<MapView?>(null) }

    DisposableEffect(lifecycle) {
        // Forwards the host lifecycle to the MapView, which does not observe it itself. ON_CREATE
        // is ignored because onCreate already ran in the factory.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            mapView.value?.apply {
                // Events that arrive before the factory has created the view are dropped, since
                // mapView is still null.
                when (event) {
                    Lifecycle.Event.ON_START -> onStart()
                    Lifecycle.Event.ON_RESUME -> onResume()
                    Lifecycle.Event.ON_PAUSE -> onPause()
                    Lifecycle.Event.ON_STOP -> onStop()
                    Lifecycle.Event.ON_DESTROY -> {
                        onDestroy()
                        // Cleared so that later events never reach a destroyed MapView.
                        mapView.value = null
                    }

                    else -> {}
                }
            }
        }

        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            // Runs when the lifecycle owner changes or this composable leaves composition. Only
            // the observer is removed here, and the view is not destroyed.
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                MapView(context).also { m ->
                    mapView.value = m
                    // The MapView needs onCreate before getMapAsync or any other lifecycle call;
                    // null means no saved map state is restored.
                    m.onCreate(null)
                    m.getMapAsync { googleMap ->
                        googleMap.clear()
                        try {
                            googleMap.isMyLocationEnabled = false
                        } catch (e: SecurityException) {
                            // Ignored when the location permission is missing
                        }

                        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                        googleMap.addMarker(
                            createMarkerOptions(
                                context,
                                operationState,
                                geoCoordinate
                            )
                        )

                        // A missing latitude or longitude falls back to 0.0, so a coordinate with
                        // no latitude and a longitude of 9.9 centres on (0.0, 9.9).
                        val carLocation = LatLng(
                            geoCoordinate.latitude ?: 0.0,
                            geoCoordinate.longitude ?: 0.0
                        )
                        val zoomLevel = 16f
                        val cameraUpdate =
                            CameraUpdateFactory.newLatLngZoom(carLocation, zoomLevel)
                        googleMap.moveCamera(cameraUpdate)

                        // Only set inside the map callback, so the overlay stays until the map is
                        // ready. This state write triggers recomposition, which removes it.
                        isMapLoading = false
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Declared after the AndroidView, so it draws on top of the map.
        if (isMapLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
            }
        }
    }
}

@Composable
private fun endRentSuccessTopBar(onConfirm: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.end_rental_success)) },
        navigationIcon = {
            IconButton(onClick = onConfirm) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.action_ok))
            }
        }
    )
}

/**
 * The plate, the map once the vehicle's position and target state are known (a spinner until the
 * vehicle arrives), and the confirm button.
 */
@Composable
private fun endRentSuccessContent(
    modifier: Modifier,
    geoCoordinate: GeoCoordinateDto?,
    onConfirm: () -> Unit,
    plate: String?,
    operationState: IsaOperationState?,
    paddingValues: PaddingValues,
) {
    Column(modifier = modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) {
        Text(text = plate.orEmpty(), style = MaterialTheme.typography.h6)
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (geoCoordinate != null && operationState != null) {
                EndRentSuccessContent(geoCoordinate = geoCoordinate, operationState = operationState)
            } else if (plate == null) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
            }
        }
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_ok))
        }
    }
}
