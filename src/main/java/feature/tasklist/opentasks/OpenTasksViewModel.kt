package feature.tasklist.opentasks

import com.melbebex.android.graphql.VehicleQuery
import com.melbebex.android.graphql.fragment.Task

import core.fleet.data.TaskPriority

import feature.base.IsoDateStringHelpers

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
