/*
 * Open-tasks screen state: the vehicle, its core data and its tasks, all empty by default.
 */
package feature.tasklist.opentasks

import com.melbebex.android.graphql.VehicleQuery
import com.melbebex.android.graphql.fragment.Task

import common.cow.misc.IsaVehicleDto

data class OpenTasksState(
    val vehicle: VehicleQuery.Vehicle? = null,
    val coreVehicleData: IsaVehicleDto? = null,
    val openTasks: List<Task> = emptyList()
)
