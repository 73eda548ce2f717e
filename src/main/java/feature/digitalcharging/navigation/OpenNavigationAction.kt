/*
 * Hands a station's coordinates to the design system's openNavigation, using the nav controller's
 * context instead of moving within the graph.
 */
package feature.digitalcharging.navigation

import androidx.navigation.NavHostController
import com.prironia.android.designsystem.view.openNavigation
import feature.digitalcharging.data.model.DigitalChargingStation

internal class OpenNavigationAction(
    private val navController: NavHostController,
) : (DigitalChargingStation?) -> Unit {
    override fun invoke(station: DigitalChargingStation?) {
        // A null station, or a station with no latLng, is ignored.
        station?.latLng?.let { latLng ->
            navController.context.openNavigation(latLng.latitude, latLng.longitude)
        }
    }
}
