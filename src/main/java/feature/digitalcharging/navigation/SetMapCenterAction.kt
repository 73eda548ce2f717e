/*
 * Forwards each new map center reported by the map screen to the view model's setMapCenter.
 */
package feature.digitalcharging.navigation

import com.google.android.gms.maps.model.LatLng
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel

internal class SetMapCenterAction(
    private val viewModel: ChargingMapViewModel,
) : (LatLng) -> Unit {
    override fun invoke(center: LatLng) {
        viewModel.setMapCenter(center)
    }
}
