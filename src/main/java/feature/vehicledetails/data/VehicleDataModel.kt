/*
 * Streams a VIN's details from the repository into view state, clearing the loading flag on every
 * emission.
 */
package feature.vehicledetails.data

import core.vehicles.VehicleDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import lib.util.BaseViewModel

class VehicleDataModel @Inject constructor(
    private val details: VehicleDetailsRepository
) : BaseViewModel<VehicleDataState>(VehicleDataState()) {

    fun showByVin(vin: String) {
        autoCancel(
            launch {
                // Each emission overwrites earlier details; loading stays true until the first
                // arrives.
                details.flow(vin).collect { dto ->
                    update { it.copy(loading = false, details = dto) }
                }
            },
            "showByVin"
        )
    }
}
