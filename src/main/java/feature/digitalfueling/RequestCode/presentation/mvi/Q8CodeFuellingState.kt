/*
 * Screen states produced by Q8RequestCodeStateReducer: loading, done, success states that always
 * carry the fetched response, and failures for expiry, distance and general errors.
 */
package feature.digitalfueling.RequestCode.presentation.mvi

import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto

sealed class Q8CodeFuellingState {
    object Loading : Q8CodeFuellingState()
    object Done : Q8CodeFuellingState()

    sealed class Success : Q8CodeFuellingState() {
        abstract val response: Q8CodeResponseDto

        data class ShowCode(override val response: Q8CodeResponseDto) : Success()
        data class UpdateTimer(override val response: Q8CodeResponseDto, val remainingTime: String) : Success()
    }

    sealed class Failure : Q8CodeFuellingState() {
        /**
         * The response is nullable because expiry can follow a state with no response, such as
         * Loading or Done.
         */
        data class CodeExpired(val response: Q8CodeResponseDto?) : Failure()
        data class GeneralFailure(val message: String?) : Failure()
        object UserTooFar : Failure()
    }
}
