/*
 * Turns a state into a copy whose request has useBluetooth set to the given value; a null request
 * stays null.
 */
package feature.rental.start

import feature.rental.start.StartRentalActivityModel.State

internal class UseBluetoothUpdate(private val value: Boolean) : (State) -> State {
    override fun invoke(state: State): State {
        val request = if (state.request == null) {
            null
        } else {
            state.request.copy(useBluetooth = value)
        }

        return state.copy(
            request = request
        )
    }
}
