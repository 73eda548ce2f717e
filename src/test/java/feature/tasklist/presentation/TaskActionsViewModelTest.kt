package feature.tasklist.presentation

import android.app.Application
import com.apollographql.apollo.api.Input
import com.melbebex.android.graphql.type.TaskInput
import core.fleet.data.LocalFleetGateway
import core.fleet.data.LocalFleetGateway.Companion.MY_VIN
import core.fleet.data.TaskRejectionReason
import core.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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

/** Job 25: stopping and rejecting tasks. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskActionsViewModelTest {

    private lateinit var gateway: LocalFleetGateway
    private lateinit var model: TaskActionsViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        gateway = LocalFleetGateway(RuntimeEnvironment.getApplication())
        model = TaskActionsViewModel(gateway.repository)
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    private suspend fun await(state: TaskActionsSyncState) =
        withTimeout(10_000) { model.state.first { it.syncState == state } }

    @Test
    fun aStartedTaskIsStoppedWithACommentAndThenRejected() = runBlocking {
        val collecting = launch(Dispatchers.Unconfined) { model.state.collect {} }
        val created = gateway.repository.createTasks(listOf(TaskInput(vin = Input.fromNullable(MY_VIN), taskTypeId = Input.fromNullable("refuel"))))
        val id = (created as NetworkResult.Success).data.single().id
        gateway.repository.start(id)

        model.intent(TaskActionsIntent.StopTaskIntent(id, "No fuel card in the car"))
        await(TaskActionsSyncState.StopTaskSuccess)
        val stopped = (gateway.repository.fetchTask(id) as NetworkResult.Success).data!!.fragments.task
        assertEquals("OPEN", stopped.status)
        assertEquals("No fuel card in the car", stopped.comments!!.last()!!.comment)

        model.intent(TaskActionsIntent.RejectTaskIntent(id, null, TaskRejectionReason.BATTERY_12V_EMPTY))
        await(TaskActionsSyncState.RejectTaskSuccess)
        val rejected = (gateway.repository.fetchTask(id) as NetworkResult.Success).data!!.fragments.task
        assertEquals("REJECT", rejected.status)
        // the gateway gets the reason's raw value
        assertEquals("12V_BATTERY_EMPTY", rejected.comments!!.last()!!.comment)
        collecting.cancel()
    }

    @Test
    fun aTaskOfAnotherAgentIsNotRejected() = runBlocking {
        val collecting = launch(Dispatchers.Unconfined) { model.state.collect {} }

        model.intent(TaskActionsIntent.RejectTaskIntent("t-301", "not needed", TaskRejectionReason.TASK_NOT_NEEDED))

        await(TaskActionsSyncState.Error("task is not assigned to you"))
        collecting.cancel()
    }
}
