/*
 * Retry callback that asks the map view model to load the charging stations again.
 */
package feature.digitalcharging.navigation

import feature.digitalcharging.presentation.viewmodel.ChargingMapViewModel

internal class ReloadStationsAction(
    private val viewModel: ChargingMapViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadChargingStations()
    }
}
