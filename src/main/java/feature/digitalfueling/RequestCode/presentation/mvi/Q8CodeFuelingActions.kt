/*
 * Defines every input the code-fueling reducer accepts: a code request carrying station, location
 * and VIN, the fetched response, timer ticks, loading, expiry and completion markers, and two
 * error kinds, all matched exhaustively in Q8RequestCodeStateReducer.reduce.
 */
package feature.digitalfueling.RequestCode.presentation.mvi

import android.location.Location
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto

sealed class Q8CodeFuelingActions {

    data class RequestCode(
        val stationId: String,
        val userLocation: Location,
        val vin: String
    ) : Q8CodeFuelingActions()

    /**
     * The reducer returns the current state unchanged for this action.
     */
    object RequestCodeStatus : Q8CodeFuelingActions()
    data class ShowCode(val responseDto: Q8CodeResponseDto) : Q8CodeFuelingActions()
    /**
     * The reducer applies this text only while a Success state holds a response; otherwise it
     * drops it.
     */
    data class UpdateTimer(val timeRemaining: String) : Q8CodeFuelingActions()
    object SetLoading : Q8CodeFuelingActions()
    object SetExpired : Q8CodeFuelingActions()
    object SetDone : Q8CodeFuelingActions()

    // Error Cases
    sealed class Error : Q8CodeFuelingActions() {
        object UserTooFar : Error()
        data class GeneralFailure(val message: String?) : Error()
    }
}
