/*
 * Holds the form's questions, the active question index and a syncState that the reducer sets to
 * signal the screen. The defaults give an empty, idle form.
 */
package feature.tasklist.presentation

import com.melbebex.android.graphql.TaskDetailsQuery

data class QualityCheckFormState(
    val questions: List<TaskDetailsQuery.QualityCheckForm> = listOf(),
    val activeQuestionIndex: Int = 0,
    val syncState: SyncState = SyncState.Idle,
) {
    sealed class SyncState {
        object Idle : SyncState()
        object ShowCards : SyncState()
        object ShowList : SyncState()
        object ChangeQuestion : SyncState()
        object Finished : SyncState()
        data class UpdateActiveQuestion(val focus: Boolean) : SyncState()
        data class UpdateTaskDetails(val task: TaskDetailsQuery.Task) : SyncState()
        data class Error(val message: String) : SyncState()
    }
}
