/*
 * Hands the known user location to the camera state's updateCameraPosition and suspends until it
 * returns; with a null location nothing happens.
 */
package feature.digitalcharging.presentation.ui.screen

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class CenterOnUserLocation(
    private val userLocation: LatLng?,
    private val cameraPositionState: CameraPositionState
) {
    suspend operator fun invoke() {
        userLocation?.let {
            cameraPositionState.updateCameraPosition(it)
        }
    }

}
