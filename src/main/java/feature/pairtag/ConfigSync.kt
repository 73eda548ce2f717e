/*
 * Pipes the rented vehicle through build series lookup into updateConfigurations.
 */
package feature.pairtag

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun InversPairingActivityModel.syncConfigurations() {
    // Consecutive equal lists are dropped, and collectLatest cancels an unfinished
    // updateConfigurations when a newer list arrives.
    VehicleSeriesFlow(rentalState.rentedVehicle())
        .let { seriesIds -> BuildSeriesConfigFlow(seriesIds, this) }
        .distinctUntilChanged()
        .collectLatest(::updateConfigurations)
}
