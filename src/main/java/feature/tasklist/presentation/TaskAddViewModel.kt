/*
 * Turns user intents into one screen state for choosing task types and creating tasks for a
 * vehicle. Each intent passed to intent() is emitted on a shared flow, mapped by intentToState to
 * a short flow of new states, merged, and held in a StateFlow. Every handler builds its result by
 * copying state.value, so each one starts from whatever state is current when it runs. Fetched
 * task types are flattened into one list where each type is followed by its sub types, selection
 * intents edit that list, and createTasks sends the checked entries.
 */
package feature.tasklist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.melbebex.android.graphql.type.TaskInput
import core.fleet.data.FleetRepository
import core.network.NetworkResult
import feature.tasklist.util.Clock
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TaskAddViewModel @Inject constructor(
    private val fleetRepository: FleetRepository,
    private val clock: Clock
) : ViewModel() {

    /**
     * The state before any intent: no list items and an Idle sync state.
     */
    val initialState = TaskAddState(emptyList(), TaskAddSyncState.Idle)

    /**
     * With no replay and no buffer, an intent emitted while nothing collects the state is dropped,
     * so state must be collected before intents matter.
     */
    private val event = MutableSharedFlow<TaskAddIntent>(replay = 0, extraBufferCapacity = 0)

    /**
     * Built on first access; stateIn with SharingStarted.Lazily starts collecting events at the
     * first subscriber and never stops.
     */
    val state: StateFlow<TaskAddState> by lazy { intentToState() }

    fun intent(intent: TaskAddIntent) {
        viewModelScope.launch {
            event.emit(intent)
        }
    }

    /**
     * flatMapMerge runs each handler's flow concurrently, so a slow network result can land after
     * a later selection update.
     */
    fun intentToState(): StateFlow<TaskAddState> = event.flatMapMerge { action ->
        when (action) {
            TaskAddIntent.FetchTaskTypesIntent -> fetchTaskTypes()
            is TaskAddIntent.AddTasksIntent -> createTasks(action.vin)
            is TaskAddIntent.UpdateSelectionIntent -> updateSelection(action.item, action.isChecked)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialState
    )

    private fun fetchTaskTypes(): Flow<TaskAddState> = flow {
        // A single repository call per fetch; an error keeps the current list and sets only the
        // error sync state.
        emit(fleetRepository.fetchTaskTypes())
    }.map {
        when (it) {
            is NetworkResult.Success -> {
                // Sorted by lowercased name before flattening. For example, types "b" with sub
                // type x and "A" with none give [A, b, x].
                val taskTypes = it.data.sortedBy { taskType -> taskType.name?.lowercase(Locale.ROOT) }.flatMap { taskType ->
                    val subTaskTypes = taskType.subTaskTypes?.map { subTaskType ->
                        TaskTypeListItem.SubTaskType(
                            subTaskType,
                            taskType.id
                        )
                    } ?: listOf()

                    val taskTypeListItem = TaskTypeListItem.TaskType(
                        taskType.id,
                        taskType.name,
                        taskType.metadata?.isUserCreatable
                    )
                    // The cast widens the list element type so sub type items can be appended
                    // after their parent.
                    val result = mutableListOf(taskTypeListItem as TaskTypeListItem)
                    result.addAll(subTaskTypes)
                    result
                }

                state.value.copy(
                    taskTypeListItems = taskTypes,
                    syncState = TaskAddSyncState.SuccessFetchTaskTypes
                )
            }

            is NetworkResult.Error -> state.value.copy(
                syncState = TaskAddSyncState.Error(it.errorMessage)
            )
        }
    }

    private fun createTasks(vin: String): Flow<TaskAddState> {
        // The selection is read once, when the intent is handled, not when the network call
        // finishes.
        val items = state.value.taskTypeListItems

        val tasks = items
            .filterIsInstance<TaskTypeListItem.TaskType>()
            .filter { it.isChecked }
            .map { taskType ->
                val subTaskType = items.filterIsInstance<TaskTypeListItem.SubTaskType>()
                    .find { it.isChecked && it.taskTypeId == taskType.id }

                TaskInput(
                    vin = Input.fromNullable(vin),
                    taskTypeId = Input.fromNullable(taskType.id),
                    subType = Input.fromNullable(subTaskType?.id)
                )
            }

        return flow {
            // On success only the sync state changes, and the checked items stay as they were.
            emit(fleetRepository.createTasks(tasks))
        }.map {
            when (it) {
                is NetworkResult.Success -> state.value.copy(
                    syncState = TaskAddSyncState.SuccessCreateTasks
                )

                is NetworkResult.Error -> state.value.copy(
                    syncState = TaskAddSyncState.Error(it.errorMessage)
                )

            }
        }
    }

    private fun updateSelection(
        item: TaskTypeListItem,
        isChecked: Boolean
    ): Flow<TaskAddState> {
        // Matching items are changed in place, so the objects held by the current state are
        // modified as well.
        val items = state.value.taskTypeListItems.map {
            if (item.id == it.id) {
                it.isChecked = isChecked
            }
            it
        }

        val updatedItems = when (item) {
            is TaskTypeListItem.TaskType -> {
                // Sub task types follow the visibility of their parent and are reset
                items.map {
                    // Checking or unchecking a parent shows or hides its sub types and clears
                    // their checks.
                    if (it is TaskTypeListItem.SubTaskType && item.id == it.taskTypeId) {
                        it.isVisible = isChecked
                        it.isChecked = false
                    }
                    it
                }
            }

            is TaskTypeListItem.SubTaskType -> {
                // Sub types act as a single choice per parent: checking one clears the others that
                // share its taskTypeId.
                items.map {
                    if (it is TaskTypeListItem.SubTaskType) {
                        if (it.id != item.id) {
                            if (item.taskTypeId == it.taskTypeId) {
                                it.isChecked = false
                            }
                        }
                    }

                    it
                }
            }
        }

        // Because items are changed in place, the new list can equal the old one. The clock
        // timestamp keeps the new state different, so the StateFlow, which skips equal values,
        // still emits.
        return flow {
            emit(
                state.value.copy(
                    taskTypeListItems = updatedItems,
                    syncState = TaskAddSyncState.TaskTypeListItemsUpdated(clock.now())
                )
            )
        }
    }
}
