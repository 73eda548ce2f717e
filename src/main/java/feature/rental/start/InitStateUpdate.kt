/*
 * Builds the screen state from the vehicle and access request. It copies in the request and plate,
 * and derives the offline, test-option and invers-option flags, most of them switched off in eva
 * mode.
 */
package feature.rental.start

import common.cow.misc.IsaVehicleDto
import core.vehicleaccess.VehicleAccessRequest
import feature.rental.start.StartRentalActivityModel.State

internal class InitStateUpdate(
    private val vehicle: IsaVehicleDto?,
    private val request: VehicleAccessRequest,
    private val model: StartRentalActivityModel,
) : (State) -> State {
    override fun invoke(state: State): State {
        val plate = vehicle?.plate
        // infleeting is read from the request inside the model's scope, hence the with(model).
        val infleeting = request.let { with(model) { it.infleeting } }
        // Invers options show only for an invers request that is neither in eva mode nor
        // infleeting.
        val inverse = request.isInvers && !request.evaMode && !infleeting
        val testMode = model.buildConfig.TEST_OPTIONS && !request.evaMode
        // A null vehicle counts as offline because isOnline() != true; eva mode or infleeting
        // still clears the flag.
        val offline = vehicle?.isOnline() != true && !request.evaMode && !infleeting

        return state.copy(
            request = request,
            numberplate = plate,
            vehicleOffline = offline,
            showTestOptions = testMode,
            showInversOptions = inverse,
        )
    }
}
