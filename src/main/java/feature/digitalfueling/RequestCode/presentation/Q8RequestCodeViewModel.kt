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
import feature.digitalfueling.italy.data.DigitalFuellingCodeResult
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lib.logging.Log
import legacy.StoreViewModel

internal class Q8RequestCodeViewModel @Inject constructor(
    private val usecase: Q8CodeUsecase
) : StoreViewModel<Q8CodeFuellingState, Q8CodeFuelingActions>() {

    private companion object {
        private const val CODE_UPDATE_INTERVAL_MIL: Long = 1000
    }

    private val maunalActionsFlow = MutableSharedFlow<Q8CodeFuelingActions>()
    private val stateFlow: MutableStateFlow<Q8CodeFuellingState> = MutableStateFlow(
        Q8CodeFuellingState.Loading
    )

    /**
     * Emits CodeExpired only while the state is ShowQrCode and validUntill is already past. After
     * the first tick, flatMapLatest follows every state change as well. distinctUntilChanged drops
     * an action equal to the one just emitted, so repeated ticks on the same expired code add
     * nothing.
     */
    private val timerActions = getTimerFlow()
        // re-read the current state on every timer tick
        .flatMapLatest { stateFlow }
        .mapNotNull { state ->
            (state as? Q8CodeFuellingState.ShowQrCode)
                ?.takeIf { stateShowCode -> stateShowCode.validUntill.getRemainingCodeExpirationTime() < 0 }
        }
        .map { stateShowCode ->
            if (stateShowCode.reason == CodeExpiryReason.UNDEFINED) {
                // When the reason is UNDEFINED, a RequestCode with INVALID_CODE and the state's
                // station, location and vin also goes through dispatch. The CodeExpired action is
                // emitted in both cases.
                dispatch(
                    Q8CodeFuelingActions.RequestCode(
                        Cause.INVALID_CODE,
                        stateShowCode.stationID,
                        stateShowCode.userLocation,
                        stateShowCode.vin
                    )
                )
            }
            Q8CodeFuelingActions.Error.CodeExpired(reason = stateShowCode.reason)
        }
        .distinctUntilChanged()

    private val serverEventActions = usecase.observeQ8Event()
        .map { serverEvent ->
            when (serverEvent) {
                DigitalFuellingCodeResult.USED -> {
                    Q8CodeFuelingActions.PreparingFueling
                }

                DigitalFuellingCodeResult.CODE_CANCELLED -> {
                    Q8CodeFuelingActions.Error.CodeExpired(CodeExpiryReason.INVALID)
                }
            }
        }

    private val requestStatusAction = maunalActionsFlow
        .filterIsInstance<Q8CodeFuelingActions.RequestCodeStatus>()
        .flatMapLatest { action ->
            flow {
                // If another RequestCodeStatus arrives within 500 ms, the wait restarts, so only
                // the last one yields PreparingFueling.
                delay(500)
                emit(Q8CodeFuelingActions.PreparingFueling)
            }
        }

    /**
     * Only ShouldRequestCode states yield a cause. Other states map to null and are dropped by
     * filterIsInstance<Cause>. Because of flatMapLatest, a new cause cancels a request still in
     * flight.
     */
    private val requestCodeAction = stateFlow
        .filterIsInstance<Q8CodeFuellingState>()
        .flatMapLatest { state ->
            flowOf((state as? Q8CodeFuellingState.ShouldRequestCode)?.cause)
        }
        .filterIsInstance<Cause>()
        .map { cause ->
            Q8CodeFuelingActions.RequestCode(
                cause = cause,
                stationId = "стоимость",
                userLocation = LocationResult.Success(
                    latitude = 10.0, longitude = 10.0, accuracy = 0f
                ),
                vin = "TESTVIN0000000000"
            )
        }
        .flatMapLatest { requestCodeAction ->
            Log.verbose("Q8RequestCodeViewModel: requestQ8Code started cause = ${requestCodeAction.cause}")
            val q8Request = requestCodeAction.toQ8CodeRequest()

            // The cause decides the call: the initial request for CODE_REQUEST_INIT, the update
            // call for INVALID_CODE.
            val resp: NetworkResult<Q8CodeResponseDto> = when (requestCodeAction.cause) {
                Cause.CODE_REQUEST_INIT -> usecase.suspendRequestCode(q8Request)

                Cause.INVALID_CODE -> usecase.suspendUpdateQrCode(q8Request)
            }

            flowOf(resp)
                .onStart {
                    Log.verbose("Q8RequestCodeViewModel: requestQ8Code started request = $q8Request")
                }
                .map { proceedCodeResponse(it) }
        }

    override val state =
        merge(
            requestCodeAction,
            requestStatusAction,
            serverEventActions,
            timerActions
        )
            .transformLatest { action ->
                Log.devOnly("Q8RequestCodeViewModel: got action = $action")
                // The reduced state is written to stateFlow before it is emitted. That way
                // timerActions and requestCodeAction, which both read stateFlow, see the new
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
                -> maunalActionsFlow.emit(event)

                else -> {}
            }
        }
    }

    private fun proceedCodeResponse(codeResponse: NetworkResult<Q8CodeResponseDto>): Q8CodeFuelingActions =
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

    private fun Q8CodeFuelingActions.RequestCode.toQ8CodeRequest(): Q8CodeRequestDto =
        Q8CodeRequestDto(
            stationId = stationId,
            latitude = userLocation.latitude,
            longitude = userLocation.longitude,
            accuracy = userLocation.accuracy.toInt(),
            vehicleId = vin
        )

    /**
     * Time left in milliseconds against the wall clock. Validity ending one millisecond ago gives
     * -1, which counts as expired.
     */
    private fun Long.getRemainingCodeExpirationTime(): Long =
        this - System.currentTimeMillis()

}
