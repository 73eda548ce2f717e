/*
 * State reducer that moves the stage to STARTED, leaving all other fields unchanged.
 */
package feature.rental.start

import feature.rental.start.StartRentalActivityModel.Stage
import feature.rental.start.StartRentalActivityModel.State

internal object OnStartRentalPendingUpdate : (State) -> State {
    override fun invoke(state: State) = state.copy(stage = Stage.STARTED)
}
