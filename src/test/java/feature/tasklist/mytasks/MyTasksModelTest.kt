package feature.tasklist.mytasks

import android.app.Application
import common.di.Cx
import core.fleet.data.LocalFleetGateway.Companion.MY_VIN
import feature.tasklist.LocalTaskLists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 23: my tasks, the vehicles assigned to the agent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyTasksModelTest {

    @Before
    fun setUp() {
        Cx.main = Dispatchers.Unconfined
        Cx.mainImmediate = Dispatchers.Unconfined
    }

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    @Test
    fun myTasksAreTheTasksOfTheVehiclesAssignedToMe() {
        val lists = LocalTaskLists(RuntimeEnvironment.getApplication())
        val model = MyTasksModel(lists.buildSeries, lists.pipeline, lists.clock)

        model.fetchVehicles()
        val state = lists.awaitWhileLooping { model.data.first { !it.isLoading } }

        assertEquals(listOf(MY_VIN), state.vehicles.map { it.vin })
        val tasks = state.vehicles.single().tasks!!
        assertTrue(tasks.map { it.id }.containsAll(listOf("t-201", "t-202")))
        assertTrue(tasks.all { it.assignedTo?.isCurrentUser == true })
    }
}
