/*
 * State reducer that sets the request's checkRssi flag; when request is null the state comes back
 * with request still null.
 */
package feature.rental.start

import feature.rental.start.StartRentalActivityModel.State

internal class CheckRssiUpdate(private val value: Boolean) : (State) -> State {
    override fun invoke(state: State) = with(state) {
        copy(request = request?.copy(checkRssi = value))
    }
}
