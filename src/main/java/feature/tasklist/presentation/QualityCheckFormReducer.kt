/*
 * Turns quality-check form actions into a new immutable state, copying the current one and setting
 * a syncState that tells the screen what to do next. When task details arrive, the reducer
 * replaces the question list with them. It then moves the active index to the next unanswered
 * question, searching forward from the current index and wrapping around.
 */
package feature.tasklist.presentation

import javax.inject.Inject
import com.melbebex.android.graphql.TaskDetailsQuery

/**
 * Works as a plain function of (state, action) and holds no fields, so each result depends only on
 * its two arguments.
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
                // A null form and null entries both drop out, so an absent form gives an empty
                // list.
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

/**
 * Searches from currentIndex to the end, then wraps to the start. With four questions,
 * currentIndex 2 and only question 0 unanswered, the search order is 2, 3, 0, 1 and the result is
 * 0. Returns -1 when the list is empty or every question is answered.
 */
fun getNextUnansweredQuestionIndex(questions: List<TaskDetailsQuery.QualityCheckForm>, currentIndex: Int): Int {
    return try {
        val subList = questions.subList(currentIndex, questions.size) + questions.subList(0, currentIndex)
        val nextQuestion = subList.firstOrNull { it.answer == null }
        nextQuestion?.let { questions.indexOf(it) } ?: -1
    } catch (e: IndexOutOfBoundsException) {
        // A currentIndex below zero or past the list size makes subList throw, so the search
        // restarts from the first question.
        getNextUnansweredQuestionIndex(questions, 0)
    }
}

fun QualityCheckFormState.getUnAnsweredQuestionCount(): Int {
    return questions.count { it.answer == null }
}
