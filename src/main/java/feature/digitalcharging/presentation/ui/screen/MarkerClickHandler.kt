/*
 * Adapts a station-selection callback into a marker click listener bound to one station; the
 * clicked marker argument is ignored.
 */
package feature.digitalcharging.presentation.ui.screen

import com.google.android.gms.maps.model.Marker
import feature.digitalcharging.data.model.ChargingStation

internal class MarkerClickHandler(
    private val onStationSelected: (ChargingStation) -> Unit,
    private val station: ChargingStation
) : (Marker) -> Boolean {
    override fun invoke(it: Marker): Boolean {
        onStationSelected(station)
        // The click is consumed here.
        return true
    }
}
