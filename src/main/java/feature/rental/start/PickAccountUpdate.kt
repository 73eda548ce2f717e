/*
 * State reducer that sets the stage to STARTED, giving the same result as the pending-start
 * reducer.
 */
package feature.rental.start

import feature.rental.start.StartRentalActivityModel.Stage
import feature.rental.start.StartRentalActivityModel.State

internal object PickAccountUpdate : (State) -> State {
    override fun invoke(state: State) = state.copy(stage = Stage.STARTED)
}
