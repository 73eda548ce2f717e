package feature.tasklist.presentation

import android.app.Application
import com.apollographql.apollo.api.Input
import com.melbebex.android.graphql.type.TaskInput
import core.fleet.data.LocalFleetGateway
import core.fleet.data.LocalFleetGateway.Companion.MY_VIN
import core.network.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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

/** Job 24: a task's details, comments and its start and completion, against the fleet gateway replacement. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskDetailsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: LocalFleetGateway

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        gateway = LocalFleetGateway(app)
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun model(taskId: String) =
        TaskDetailsViewModel(gateway.repository, app, gateway.environment).apply { this.taskId = taskId }

    @Test
    fun theDetailsShowTheTaskAndTakeComments() = runBlocking {
        val model = model("t-201")

        val task = withTimeout(10_000) { model.task.first { it != null } }!!
        assertEquals("Quality check", task.fragments.task.taskType?.displayName)
        assertEquals("ACTIVE", task.fragments.task.status)
        assertEquals(3, task.qualityCheckForm?.size)
        assertEquals("B-LC 102", task.vehicle?.plate)

        model.addComment("Seats vacuumed")
        val commented = withTimeout(10_000) { model.task.first { it?.fragments?.task?.comments?.any { c -> c?.comment == "Seats vacuumed" } == true } }
        assertEquals("Sam Service", commented!!.fragments.task.comments!!.last()!!.createdBy?.profile?.fullName)
    }

    @Test
    fun aTaskOfMyVehicleIsStartedAndCompleted() = runBlocking {
        val created = gateway.repository.createTasks(listOf(TaskInput(vin = Input.fromNullable(MY_VIN), taskTypeId = Input.fromNullable("clean-interior"))))
        val model = model((created as NetworkResult.Success).data.single().id)
        withTimeout(10_000) { model.task.first { it?.fragments?.task?.status == "OPEN" } }

        model.startTask()
        withTimeout(10_000) { model.task.first { it?.fragments?.task?.status == "ACTIVE" } }
        model.completeTask()
        val done = withTimeout(10_000) { model.task.first { it?.fragments?.task?.status == "COMPLETE" } }
        assertEquals(MY_VIN, done!!.fragments.task.vehicleId)
    }

    @Test
    fun aTaskOfAnotherAgentsVehicleCannotBeStarted() = runBlocking {
        val model = model("t-301")
        withTimeout(10_000) { model.task.first { it != null } }
        val error = CoroutineScope(Dispatchers.IO).async { withTimeout(10_000) { model.errors.first() } }
        Thread.sleep(100)

        model.startTask()

        assertEquals("task is not assigned to you", error.await())
    }
}
