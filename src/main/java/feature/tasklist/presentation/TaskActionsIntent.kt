/*
 * Requests for actions on a task. Stopping a task needs a comment, while rejecting one needs a
 * reason and allows a null comment.
 */
package feature.tasklist.presentation

import core.fleet.data.TaskRejectionReason

sealed class TaskActionsIntent {
    data class StopTaskIntent(val taskId: String, val comment: String) : TaskActionsIntent()

    data class RejectTaskIntent(
        val taskId: String,
        val comment: String?,
        val rejectionReason: TaskRejectionReason
    ) : TaskActionsIntent()
}
