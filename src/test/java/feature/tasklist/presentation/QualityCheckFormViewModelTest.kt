/*
 * Tests the quality-check form rules without Android: the search for the next unanswered question,
 * and how `QualityCheckFormReducer` treats task details for a form that is already complete.
 */
package feature.tasklist.presentation

import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.fragment.Task
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules that walk through a quality-check form's questions (the form itself: TaskDetailsTest). */
class QualityCheckFormViewModelTest {

    /**
     * A question whose `answer` is null counts as unanswered.
     */
    private fun question(name: String, answer: Int?) =
        TaskDetailsQuery.QualityCheckForm(name = name, label = name, group = "g", values = emptyList(), answer = answer)

    @Test
    fun theNextOpenQuestionIsSearchedFromTheActiveOneAndWrapsAround() {
        // Questions a and c are unanswered; b and d are answered.
        val questions = listOf(question("a", null), question("b", 1), question("c", null), question("d", 1))

        // Starting at b (index 1), the next unanswered question is c at index 2.
        assertEquals(2, getNextUnansweredQuestionIndex(questions, 1))
        // Starting at d, the last question, the search wraps around to a at index 0.
        assertEquals(0, getNextUnansweredQuestionIndex(questions, 3))
        // With every question answered, the result is -1.
        assertEquals(-1, getNextUnansweredQuestionIndex(questions.map { question(it.name!!, 1) }, 2))
    }

    @Test
    fun anAlreadyCompleteFormOpensInsteadOfFinishing() {
        // A task whose only question is already answered.
        val task = TaskDetailsQuery.Task(
            fragments = TaskDetailsQuery.Task.Fragments(Task(
                id = "t", vehicleId = null, createdAt = null, taskType = null, comments = null, status = "ACTIVE",
                assignedTo = null, startedAt = null, photos = null, metadata = null, canBeDoneByCurrentUser = null,
                booking = null, dueDate = null, expenses = null,
            )),
            qualityCheckForm = listOf(question("a", 1)),
            taskCompletionCriteriaStatuses = null, vehicle = null, expenses = null, location = null,
        )
        val reducer = QualityCheckFormReducer()

        // On the first receipt, the complete form is opened with the task's details rather than
        // finished.
        val opened = reducer(QualityCheckFormState(), QualityCheckFormActions.TaskDetailsReceived(task, isInitial = true))
        assertEquals(QualityCheckFormState.SyncState.UpdateTaskDetails(task), opened.syncState)
        // A later receipt of the same complete form finishes it.
        val updated = reducer(opened, QualityCheckFormActions.TaskDetailsReceived(task, isInitial = false))
        assertEquals(QualityCheckFormState.SyncState.Finished, updated.syncState)
    }
}
