/*
 * Turns stop and reject task intents into a stream of UI states. Intents sent through intent() go
 * into a shared flow, and state collects that flow and maps each intent to one repository call.
 * The latest result is held in a StateFlow that starts at Idle. Each result is a copy of the
 * current state with only its sync state replaced.
 */
package feature.tasklist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.fleet.data.FleetRepository
import core.fleet.data.TaskRejectionReason
import core.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TaskActionsViewModel @Inject constructor(
    private val repository: FleetRepository,
) : ViewModel() {

    fun intent(intent: TaskActionsIntent) {
        // The shared flow has no replay, so an intent emitted before state has a collector reaches
        // no subscriber and is lost.
        viewModelScope.launch { event.emit(intent) }
    }

    /**
     * This is the value state holds until the first intent yields a result.
     */
    val initialState = TaskActionsState(TaskActionsSyncState.Idle)

    private val event = MutableSharedFlow<TaskActionsIntent>()

    /**
     * The flow is built on first access, and SharingStarted.Lazily starts collecting intents only
     * when the first subscriber appears.
     */
    val state: StateFlow<TaskActionsState> by lazy { intentToState() }

    // Each new intent cancels the flow of the previous one.
    fun intentToState(): StateFlow<TaskActionsState> =
        event.flatMapLatest { event ->
            when (event) {
                is TaskActionsIntent.StopTaskIntent -> stopTask(
                    taskId = event.taskId,
                    comment = event.comment
                )

                is TaskActionsIntent.RejectTaskIntent -> rejectTask(
                    taskId = event.taskId,
                    comment = event.comment,
                    reason = event.rejectionReason
                )
            }
        }
            .stateIn(viewModelScope, SharingStarted.Lazily, initialState)


    /**
     * Results copy whatever state is showing when the repository call returns.
     */
    internal val currentState: TaskActionsState
        get() = state.value

    internal fun stopTask(taskId: String, comment: String): Flow<TaskActionsState> {
        // The repository call runs only when flatMapLatest collects this flow, once per intent.
        // onStart re-emits the current state first, so nothing changes while the call is pending.
        return flow { emit(repository.stopTask(taskId, comment)) }
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> currentState.copy(TaskActionsSyncState.StopTaskSuccess)
                    is NetworkResult.Error -> currentState.copy(TaskActionsSyncState.Error(result.errorMessage))
                }
            }.onStart { emit(currentState) }
    }

    internal fun rejectTask(taskId: String, comment: String?, reason: TaskRejectionReason): Flow<TaskActionsState> {
        // Unlike stopTask, the comment may be null here, and the rejection reason is passed
        // through unchanged.
        return flow { emit(repository.rejectTask(taskId, comment, reason)) }
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> currentState.copy(TaskActionsSyncState.RejectTaskSuccess)
                    is NetworkResult.Error -> currentState.copy(TaskActionsSyncState.Error(result.errorMessage))
                }
            }.onStart { emit(currentState) }
    }
}
