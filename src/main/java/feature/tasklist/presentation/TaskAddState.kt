/*
 * Pairs the current task-type rows with the latest sync outcome.
 */
package feature.tasklist.presentation

data class TaskAddState(val taskTypeListItems: List<TaskTypeListItem>, val syncState: TaskAddSyncState)
