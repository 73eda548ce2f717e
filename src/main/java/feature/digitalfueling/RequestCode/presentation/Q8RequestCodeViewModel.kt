package feature.digitalfueling.RequestCode.presentation

import androidx.lifecycle.viewModelScope
import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.ErrorCode
import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.domain.usecase.Q8CodeUsecase
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import feature.digitalfueling.RequestCode.presentation.mvi.Q8RequestCodeStateReducer
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lib.logging.Log
import legacy.StoreViewModel

class Q8RequestCodeViewModel @Inject constructor(
    internal val usecase: Q8CodeUsecase
) : StoreViewModel<Q8CodeFuellingState, Q8CodeFuelingActions>() {

    private companion object {
        private const val CODE_UPDATE_INTERVAL_MIL: Long = 1000
    }

    internal val manualActionsFlow = MutableSharedFlow<Q8CodeFuelingActions>()
    internal val stateFlow: MutableStateFlow<Q8CodeFuellingState> = MutableStateFlow(
        Q8CodeFuellingState.Loading
    )

    /**
     * While a code is shown, every timer tick re-reads the state and gives the time left on the
     * code, or SetExpired once it has run out. After the first tick, flatMapLatest follows every
     * state change as well. distinctUntilChanged drops an action equal to the one just emitted, so
     * repeated reads within the same second add nothing.
     */
    private val timerActions = Q8TimerActionFlow(
        Q8ShownCodeFlow(
            getTimerFlow()
                // re-read the current state on every timer tick
                .flatMapLatest { stateFlow }
        ),
        this,
    ).distinctUntilChanged()

    // A used code ends the flow; a cancelled one is shown as expired.
    private val serverEventActions = Q8ServerEventActionFlow(usecase.observeQ8Event())

    /**
     * Each RequestCode becomes a request for the station, location and VIN it carries. Because of
     * flatMapLatest, a new request cancels one still in flight.
     */
    private val requestCodeAction = Q8RequestCodeMapFlow(
        Q8CodeRequestFlow(
            RequestCodeActionFlow(manualActionsFlow).map { it as Q8CodeFuelingActions },
            this,
        )
            .filterNotNull()
            .flatMapLatest { q8Request ->
                Log.verbose("Q8RequestCodeViewModel: requestQ8Code started request = $q8Request")
                usecase.requestQ8Code(q8Request)
            },
        this,
    )

    /**
     * On RequestCodeStatus the code held by the current state is looked up on the server: used
     * gives Done, expired or annulled gives Expired. Only the latest lookup runs.
     */
    private val requestStatusAction = RequestCodeStatusFlow(manualActionsFlow)
        .transformLatest { action ->
            handleRequestStatus(this@Q8RequestCodeViewModel, action as Q8CodeFuelingActions.RequestCodeStatus)
        }

    override val state =
        merge(
            manualActionsFlow,
            requestCodeAction,
            requestStatusAction,
            serverEventActions,
            timerActions
        )
            .filterIsInstance<Q8CodeFuelingActions>()
            .transformLatest { action ->
                Log.devOnly("Q8RequestCodeViewModel: got action = $action")
                // The reduced state is written to stateFlow before it is emitted. That way
                // timerActions and requestStatusAction, which both read stateFlow, see the new
                // state.
                Q8RequestCodeStateReducer.reduce(stateFlow.value, action).let {
                    stateFlow.value = it
                    emit(it)
                    Log.devOnly("Q8RequestCodeViewModel: new state emitted = $it")
                }
            }

    /**
     * Only RequestCode and RequestCodeStatus are forwarded, and everything else is ignored. The
     * shared flow has no replay, so an emission with no collector is lost.
     */
    override fun dispatch(event: Q8CodeFuelingActions) {
        viewModelScope.launch {
            when (event) {
                is Q8CodeFuelingActions.RequestCode,
                is Q8CodeFuelingActions.RequestCodeStatus,
                -> manualActionsFlow.emit(event)

                else -> {}
            }
        }
    }

    internal fun proceedCodeResponse(codeResponse: NetworkResult<Q8CodeResponseDto>): Q8CodeFuelingActions =
        when (codeResponse) {
            is NetworkResult.Success -> {
                codeResponse.data.let { responseDto ->
                    Q8CodeFuelingActions.ShowCode(responseDto)
                }
            }

            is NetworkResult.Error -> {
                (codeResponse.error?.code
                    ?.let { code ->
                        ErrorCode.values()
                            .firstOrNull { value -> value.code == code }
                    }
                    ?: ErrorCode.UNDEFINED)
                    .let { errorCode ->
                        when (errorCode) {
                            ErrorCode.USER_TOO_FAR -> Q8CodeFuelingActions.Error.UserTooFar
                            ErrorCode.UNDEFINED -> Q8CodeFuelingActions.Error.GeneralFailure(
                                "code: ${codeResponse.error?.code} \nkey: ${codeResponse.error?.key} \n ${codeResponse.error?.message}"
                            )
                        }
                    }
            }
        }

    /**
     * The first tick is immediate, then one every 1000 ms until collection is cancelled.
     */
    private fun getTimerFlow() = flow<Unit> {
        while (coroutineContext.isActive) {
            emit(Unit)
            delay(CODE_UPDATE_INTERVAL_MIL)
        }
    }

    internal fun Q8CodeFuelingActions.RequestCode.toQ8CodeRequest(): Q8CodeRequestDto =
        Q8CodeRequestDto(
            stationId = stationId,
            latitude = userLocation.latitude,
            longitude = userLocation.longitude,
            userAccuracyMeters = userLocation.accuracy.toInt(),
            vin = vin
        )

    /**
     * Time left in milliseconds against the wall clock. Validity ending one millisecond ago gives
     * -1, which counts as expired.
     */
    internal fun Long.getRemainingCodeExpirationTime(): Long =
        this - System.currentTimeMillis()

}
