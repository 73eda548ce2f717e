/*
 * Pure transition function that maps the current state plus one action to the next state, with no
 * side effects. Most actions replace the state outright. UpdateTimer and SetExpired read the
 * previous state so that the fetched response carries forward into the new one.
 */
package feature.digitalfueling.RequestCode.presentation.mvi

import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto

object Q8RequestCodeStateReducer {
    /**
     * Reduces the current state and actions to produce a new state.
     */
    fun reduce(state: Q8CodeFuellingState, actions: Q8CodeFuelingActions): Q8CodeFuellingState {
        return when (actions) {
            is Q8CodeFuelingActions.RequestCode -> Q8CodeFuellingState.Loading
            is Q8CodeFuelingActions.RequestCodeStatus -> state
            is Q8CodeFuelingActions.ShowCode -> Q8CodeFuellingState.Success.ShowCode(actions.responseDto)
            is Q8CodeFuelingActions.UpdateTimer -> {
                // Ticks outside Success are dropped: a tick arriving after SetExpired keeps
                // CodeExpired instead of bringing the code back as UpdateTimer.
                if (state is Q8CodeFuellingState.Success) Q8CodeFuellingState.Success.UpdateTimer(state.response, actions.timeRemaining)
                else state
            }
            is Q8CodeFuelingActions.SetLoading -> Q8CodeFuellingState.Loading
            is Q8CodeFuelingActions.SetExpired -> {
                // The response from Success or an earlier CodeExpired is kept, so the expired
                // state can still show it. From Loading, Done or another failure it becomes null.
                Q8CodeFuellingState.Failure.CodeExpired(getVoucherData(state))
            }
            is Q8CodeFuelingActions.SetDone -> Q8CodeFuellingState.Done

            // Error Cases
            is Q8CodeFuelingActions.Error.GeneralFailure -> Q8CodeFuellingState.Failure.GeneralFailure(actions.message)
            is Q8CodeFuelingActions.Error.UserTooFar -> Q8CodeFuellingState.Failure.UserTooFar
        }
    }

    /**
     * Retrieves voucher data from the current state.
     */
    private fun getVoucherData(state: Q8CodeFuellingState): Q8CodeResponseDto? {
        // Both Success subclasses expose response through the abstract property, so one branch
        // covers ShowCode and UpdateTimer.
        return when (state) {
            is Q8CodeFuellingState.Success -> state.response
            is Q8CodeFuellingState.Failure.CodeExpired -> state.response
            else -> null
        }
    }
}
