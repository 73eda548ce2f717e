package feature.tasklist.presentation

import javax.inject.Inject

/**
 * Maps the current form state and one action to the next state by copying it and never mutating
 * it.
 */
class QualityCheckFormReducer @Inject constructor() :
    (QualityCheckFormState, QualityCheckFormActions) -> QualityCheckFormState {

    override fun invoke(
        currentState: QualityCheckFormState,
        action: QualityCheckFormActions
    ): QualityCheckFormState {
        return when (action) {
            is QualityCheckFormActions.ShowCards -> currentState.copy(syncState = QualityCheckFormState.SyncState.ShowCards)
            is QualityCheckFormActions.ShowList -> currentState.copy(syncState = QualityCheckFormState.SyncState.ShowList)
            is QualityCheckFormActions.UpdateActiveQuestion -> {
                currentState.copy(
                    activeQuestionIndex = action.index,
                    syncState = QualityCheckFormState.SyncState.UpdateActiveQuestion(action.focus)
                )
            }

            is QualityCheckFormActions.Error -> currentState.copy(
                syncState = QualityCheckFormState.SyncState.Error(
                    action.message
                )
            )

            is QualityCheckFormActions.TaskDetailsReceived -> {
                // A null form or null entries are dropped, so questions may be empty but never
                // null.
                val questions = action.task.qualityCheckForm?.filterNotNull() ?: emptyList()

                // Finished once the received questions are all answered, except on the first
                // emission, so an already complete form still opens.
                val syncState =
                    if (!action.isInitial && currentState.copy(questions = questions).getUnAnsweredQuestionCount() == 0) {
                        QualityCheckFormState.SyncState.Finished
                    } else {
                        QualityCheckFormState.SyncState.UpdateTaskDetails(action.task)
                    }
                currentState.copy(
                    questions = questions,
                    activeQuestionIndex = getNextUnansweredQuestionIndex(questions, currentState.activeQuestionIndex),
                    syncState = syncState
                )
            }
        }
    }
}
