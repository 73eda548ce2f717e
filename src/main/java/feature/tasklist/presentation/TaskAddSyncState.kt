/*
 * Outcomes of loading types, creating tasks, changing selections, or failing with a message.
 */
package feature.tasklist.presentation

import java.util.Date

sealed class TaskAddSyncState {

    object Idle : TaskAddSyncState()

    object SuccessFetchTaskTypes : TaskAddSyncState()

    object SuccessCreateTasks : TaskAddSyncState()

    /**
     * The fresh Date default usually makes each update compare unequal to the previous one.
     */
    data class TaskTypeListItemsUpdated(val time: Date? = Date()) : TaskAddSyncState()

    data class Error(val message: String) : TaskAddSyncState()
}
