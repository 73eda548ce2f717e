/*
 * Polls a charging session's status and ends sessions, writing each result into one shared state
 * that the UI reads through state. Polling starts as soon as the view model is created. It asks
 * the provider every three seconds and stops at the first status other than Loading. After sixty
 * seconds it gives up with a failure, and ending a session has the same limit.
 */
package feature.digitalcharging.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import feature.digitalcharging.data.SessionStatus
import feature.digitalcharging.data.domain.providers.ChargingSessionProvider
import feature.digitalcharging.data.state.DigitalChargingSessionState
import feature.digitalcharging.data.state.EndChargingState
import feature.digitalcharging.data.state.StatusPageState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import lib.logging.Log
import lib.util.BaseViewModel

class ChargingSessionViewModel @Inject constructor(
    private val chargingSessionProvider: ChargingSessionProvider,
) : BaseViewModel<DigitalChargingSessionState>(DigitalChargingSessionState()) {

    /**
     * Read-only view of the base class's state, so every update call below changes what this
     * emits.
     */
    val state: StateFlow<DigitalChargingSessionState> = data.asStateFlow()

    init {
        getSessionStatus()
    }

    /**
     * Each timer tick restarts the provider call, and transformLatest cancels any call still
     * running from the previous tick. The timer never ends by itself, so this block finishes only
     * by timing out, which emits a failure, or by its collector cancelling.
     */
    private suspend fun sessionStatusFlow() = flow {
        withTimeoutOrNull(STATUS_TIMEOUT) {
            timerFlow
                .transformLatest {
                    emitAll(
                        chargingSessionProvider.getSessionStatus()
                            .catch { emit(StatusPageState.Error.SessionError(SessionStatus.FAILURE)) }
                    )
                }
                .collect { value ->
                    emit(value)
                }
        } ?: emit(StatusPageState.Error.SessionError(SessionStatus.FAILURE))
    }

    private suspend fun endSessionFlow() = flow {
        withTimeoutOrNull(STATUS_TIMEOUT) {
            chargingSessionProvider.endSession()
                .catch { emit(EndChargingState.Error.Generic) }
                .collect { emit(it) }
        } ?: emit(EndChargingState.Error.Generic)
    }

    /**
     * Emits at once and then every STATUS_CALL_INTERVAL, so the first call is not delayed; within
     * the 60000 ms limit that is about 20 ticks (0, 3000, … 57000).
     */
    private val timerFlow: Flow<Unit> get() = flow {
        while (currentCoroutineContext().isActive) {
            emit(Unit)
            delay(STATUS_CALL_INTERVAL)
        }
    }

    fun getSessionStatus(): Job = viewModelScope.launch {
        update { it.copy(chargingStatusState = StatusPageState.Loading) }
        sessionStatusFlow()
            .collect { collectedStatus ->
                Log.warn { "session status collected: $collectedStatus" }
                update { it.copy(chargingStatusState = collectedStatus) }
                // Stop polling once the status has left the loading state
                if(state.value.chargingStatusState != StatusPageState.Loading) {
                    // Cancelling the launched job stops both the timer and the timeout, so the
                    // first status other than Loading is the one that stays in state.
                    currentCoroutineContext().cancel()
                }
            }
    }

    fun endSession(): Job = viewModelScope.launch {
        update { it.copy(endChargingState = EndChargingState.Loading) }
        // Provider errors and the timeout both arrive here as Error.Generic, so the state still
        // leaves Loading when ending fails.
        endSessionFlow().collect { endChargingState ->
            Log.warn { "end session collected: $endChargingState" }
            update { it.copy(endChargingState = endChargingState) }

        }
    }

    companion object {
        private const val STATUS_CALL_INTERVAL = 3000L
        private const val STATUS_TIMEOUT = 60000L
    }
}
