/*
 * Passes the station that the map screen reports as selected to the view model. Unlike the steps
 * and navigation actions, it accepts no null.
 */
package feature.digitalcharging.navigation

import feature.digitalcharging.data.model.ChargingStation
import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel

internal class SetSelectedStationAction(
    private val viewModel: ChargingMapViewModel,
) : (ChargingStation) -> Unit {
    override fun invoke(station: ChargingStation) {
        viewModel.setSelectedStation(station)
    }
}
