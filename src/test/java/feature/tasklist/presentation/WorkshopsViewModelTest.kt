package feature.tasklist.presentation

import android.app.Application
import core.fleet.data.LocalFleetGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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

/** Job 25: the workshops of the agent's location. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkshopsViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theWorkshopsOfTheLocationAreListed() = runBlocking {
        val model = WorkshopsViewModel(LocalFleetGateway(RuntimeEnvironment.getApplication()).repository)

        val state = withTimeout(10_000) { model.state.first { it !is WorkshopsState.Idle } }

        val workshops = (state as WorkshopsState.Success).workshops
        assertEquals(listOf("Werkstatt Mitte", "Karosserie Spandau"), workshops.map { it.name })
        assertEquals(listOf(true, false), workshops.map { it.availability })
    }
}
