/*
 * Wraps the current sync state of the task stop and reject actions.
 */
package feature.tasklist.presentation

data class TaskActionsState(
    val syncState: TaskActionsSyncState
)
