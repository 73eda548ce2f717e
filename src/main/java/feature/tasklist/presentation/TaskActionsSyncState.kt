/*
 * Outcomes of the task actions: idle, a successful stop, a successful reject, or an error that
 * carries its message.
 */
package feature.tasklist.presentation

sealed class TaskActionsSyncState {
    object Idle : TaskActionsSyncState()
    object StopTaskSuccess : TaskActionsSyncState()
    object RejectTaskSuccess : TaskActionsSyncState()
    data class Error(val message: String) : TaskActionsSyncState()
}
