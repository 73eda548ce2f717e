package feature.tasklist.opentasks

import com.melbebex.android.graphql.VehicleQuery
import com.melbebex.android.graphql.fragment.Task

import common.di.Cx
import common.vehicle.FindVehicle

import core.fleet.data.FleetRepository
import core.fleet.data.TaskPriority
import core.fmm.FleetOpsEvent
import core.network.NetworkResult

import feature.base.IsoDateStringHelpers

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import lib.util.BaseViewModel
import lib.util.DirectDispatch
import lib.util.Effects
import lib.util.ScreenEffects

/**
 * The open tasks of one vehicle: the fleet gateway's vehicle with its tasks by priority and due
 * date, and the vehicle's state from the vehicle server. Tasks added to the vehicle bring a refresh.
 */
class OpenTasksViewModel @Inject constructor(
    private val dispatch: DirectDispatch,
    private val repository: FleetRepository,
    private val findVehicle: FindVehicle,
) : BaseViewModel<OpenTasksState>(OpenTasksState(), "OpenTasksViewModel"),
    Effects by Effects(),
    ScreenEffects<OpenTasksEffect> {

    init {
        launch {
            callbackFlow {
                val subscription = dispatch.subscribe(FleetOpsEvent.TasksAdded::class.java) { trySend(it) }
                awaitClose { subscription.dismiss() }
            }
                .flowOn(Cx.main)
                .collect { added -> if (added.vin == data.value.vehicle?.vin) emitScreenEffect(OpenTasksEffect.Refresh) }
        }
    }

    /** Watches the vehicle [vin] from now on; a failing fetch is reported once per failure. */
    fun fetchVehicle(vin: String) {
        autoCancel(launch {
            repository.watchVehicle(vin).collect { result ->
                when (result) {
                    is NetworkResult.Success -> update { it.copy(vehicle = result.data, openTasks = result.data?.sortedTasks().orEmpty()) }
                    is NetworkResult.Error -> emitScreenEffect(OpenTasksEffect.FetchVehicleError(result.errorMessage))
                }
            }
        }, "vehicle")
        autoCancel(launch {
            findVehicle.byVin(vin).collect { update { state -> state.copy(coreVehicleData = it) } }
        }, "coreVehicle")
    }
}

// Orders by priority, then by due date with missing dates last.
private val comparator =
    compareBy<Task> { it.priority() }
        .thenBy(nullsLast()) { it.dueDate?.let(IsoDateStringHelpers::toDate) }

fun VehicleQuery.Vehicle.sortedTasks() = tasks().sortedWith(comparator)

fun VehicleQuery.Vehicle.tasks(): List<Task> =
    currentTasks?.tasks?.mapNotNull { it?.fragments?.task } ?: emptyList()

/**
 * Null when the task type or its default priority is absent, and such tasks sort first. Names
 * match case-insensitively, and unmatched ones become NORMAL.
 */
fun Task.priority(): TaskPriority? {
    return taskType?.defaultPriority?.let { priority ->
        TaskPriority.values().find { it.name == priority.uppercase() } ?: TaskPriority.NORMAL
    }
}
