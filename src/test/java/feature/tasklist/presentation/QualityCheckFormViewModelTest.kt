package feature.tasklist.presentation

import android.app.Application
import com.apollographql.apollo.api.Input
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.type.QualityCheckFormInputType
import core.fleet.data.LocalFleetGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 25: the quality-check form of a task, and the rules that walk through its questions. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QualityCheckFormViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun answeringTheLastOpenQuestionFinishesTheForm() = runBlocking {
        val gateway = LocalFleetGateway(RuntimeEnvironment.getApplication())
        val model = QualityCheckFormViewModel(QualityCheckFormReducer(), gateway.repository).apply { taskId = "t-201" }
        val latest = MutableStateFlow(QualityCheckFormState())
        val collecting = model.state.onEach { latest.value = it }.launchIn(CoroutineScope(Dispatchers.IO))

        val shown = withTimeout(10_000) { latest.first { it.syncState is QualityCheckFormState.SyncState.UpdateTaskDetails } }
        // the first question is answered in the gateway's data: the form opens at the second
        assertEquals(1, shown.activeQuestionIndex)

        val yes = shown.questions.map { question ->
            QualityCheckFormInputType(key = Input.fromNullable(question.name), intValue = Input.fromNullable(question.values!!.first()!!.id))
        }
        model.dispatch(QualityCheckFormEvent.SubmitResults("t-201", yes))

        withTimeout(10_000) { latest.filter { it.syncState == QualityCheckFormState.SyncState.Finished }.first() }
        collecting.cancel()
    }

    private fun question(name: String, answer: Int?) =
        TaskDetailsQuery.QualityCheckForm(name = name, label = name, group = "g", values = emptyList(), answer = answer)

    @Test
    fun theNextOpenQuestionIsSearchedFromTheActiveOneAndWrapsAround() {
        val questions = listOf(question("a", null), question("b", 1), question("c", null), question("d", 1))

        assertEquals(2, getNextUnansweredQuestionIndex(questions, 1))
        assertEquals(0, getNextUnansweredQuestionIndex(questions, 3))
        assertEquals(-1, getNextUnansweredQuestionIndex(questions.map { question(it.name!!, 1) }, 2))
    }

    @Test
    fun anAlreadyCompleteFormOpensInsteadOfFinishing() {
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

        val opened = reducer(QualityCheckFormState(), QualityCheckFormActions.TaskDetailsReceived(task, isInitial = true))
        assertEquals(QualityCheckFormState.SyncState.UpdateTaskDetails(task), opened.syncState)
        val updated = reducer(opened, QualityCheckFormActions.TaskDetailsReceived(task, isInitial = false))
        assertEquals(QualityCheckFormState.SyncState.Finished, updated.syncState)
    }
}
