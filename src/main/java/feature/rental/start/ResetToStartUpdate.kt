/*
 * State reducer that puts the stage back to START, leaving all other fields as they were.
 */
package feature.rental.start

import feature.rental.start.StartRentalActivityModel.Stage
import feature.rental.start.StartRentalActivityModel.State

internal object ResetToStartUpdate : (State) -> State {
    override fun invoke(state: State) = state.copy(stage = Stage.START)
}
