package legacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.ellipsized

/**
 * Make use of RX like chain of events:
 *
 * Event -> Action -> State
 *
 * 1. [Event] will come from user interaction.
 * 2. One [Event] may require multiple [Action] to trigger, such as for loading data etc.
 * 3. Single [Action] will result in the [State] being updated.
 * 4. [State] will be emitted through [StateFlow].
 */
@Deprecated("Simplify using 'flat' updates via BaseViewModel instead. See VehicleListViewModel " +
    "as example.")
abstract class ReduxStateViewModel<State, Event, Action>(private val initialState: State,
    private val reducer: (State, Action) -> State,
    private val action: (Event) -> Flow<Action>) : ViewModel() {

    /**
     * No replay or buffer, so events sent while nothing collects state are dropped, and emit waits
     * for the collector.
     */
    private val event = MutableSharedFlow<Event>()

    fun process(e: Event) {
        // Launched so callers never block on the suspending emit.
        viewModelScope.launch { event.emit(e) }
    }


    /**
     * Must stay below event, which toState reads during construction; upstream starts only at the
     * first collector.
     */
    val state: StateFlow<State> = toState()

    /**
     * A newer event cancels the action flow still running for the previous one; each action
     * reduces the current state value.
     */
    private fun toState() = event.onEach { Log.verbose { "Event $it" } }
        .transformLatest { emitAll(action(it)) }
        .onEach { Log.verbose { "Action $it" } }
        .map { reducer(state.value, it) }
        .onEach { Log.verbose { "State ${it.toString().ellipsized()}" } }
        .onCompletion { Log.verbose("onCompletion for $this") }
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)
}
