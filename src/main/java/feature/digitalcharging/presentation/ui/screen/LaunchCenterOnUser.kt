/*
 * Turns camera centering into a plain no-argument callback; each call launches a new coroutine in
 * the given scope that runs CenterOnUserLocation.
 */
package feature.digitalcharging.presentation.ui.screen

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchCenterOnUser(
    private val scope: CoroutineScope,
    private val userLocation: LatLng?,
    private val cameraPositionState: CameraPositionState
) : () -> Unit {
    override fun invoke() {
        // Each call builds a fresh CenterOnUserLocation from the location captured at
        // construction, so a newer location needs a new instance.
        scope.launch { CenterOnUserLocation(userLocation, cameraPositionState).invoke() }
    }
}
