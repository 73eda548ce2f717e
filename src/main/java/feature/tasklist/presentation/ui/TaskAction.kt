/*
 * Names two task actions: rejecting a task and stopping it.
 */
package feature.tasklist.presentation.ui

enum class TaskAction {
    REJECT_TASK, STOP_TASK
}
