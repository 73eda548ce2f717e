/*
 * Tests `TaskAddViewModel` over `LocalFleetGateway`'s repository. Intents go in through `intent`,
 * and results are read from `state`. The task types fetched are a flat list in which sub task
 * types follow their task type. Selection changes mutate those same list items in place, so the
 * test keeps references and polls them with `eventually`. Main runs on an
 * `UnconfinedTestDispatcher`, which `tearDown` resets.
 */
package feature.tasklist.presentation

import android.app.Application
import core.fleet.data.LocalFleetGateway
import feature.tasklist.util.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The task types offered for a vehicle, with their sub task types (adding one: TaskDetailsTest). */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskAddViewModelTest {

    private lateinit var gateway: LocalFleetGateway
    private lateinit var model: TaskAddViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        gateway = LocalFleetGateway(RuntimeEnvironment.getApplication())
        // A new gateway and model are built for each test.
        model = TaskAddViewModel(gateway.repository, Clock())
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /** Selection changes are applied to the list items in place, a moment after the intent. */
    private suspend fun eventually(condition: () -> Boolean) = withTimeout(10_000) { while (!condition()) delay(10) }

    /**
     * Sends the fetch intent, then waits up to 10 s for the first state that reports a successful
     * fetch, and returns its items.
     */
    private suspend fun fetchTypes(): List<TaskTypeListItem> {
        model.intent(TaskAddIntent.FetchTaskTypesIntent)
        return withTimeout(10_000) { model.state.first { it.syncState == TaskAddSyncState.SuccessFetchTaskTypes } }.taskTypeListItems
    }

    @Test
    fun subTaskTypesFollowTheirTaskTypeAndAreSingleChoice() = runBlocking {
        // A collector stays on `state` for the whole test and is cancelled at the end.
        val collecting = launch(Dispatchers.Unconfined) { model.state.collect {} }
        val types = fetchTypes()
        // sub task types come right after their task type, sorted by name
        val cleaning = types.filterIsInstance<TaskTypeListItem.TaskType>().single { it.id == "clean-interior" }
        // The destructuring needs at least two sub task types of "clean-interior". Because they
        // are sorted by name, the first is taken as the quick one and the second as the full one.
        val (quick, full) = types.filterIsInstance<TaskTypeListItem.SubTaskType>().filter { it.taskTypeId == "clean-interior" }
        // The first sub task type sits directly after its task type.
        assertEquals(types.indexOf(cleaning) + 1, types.indexOf(quick))
        // Sub task types stay hidden until their task type is selected.
        assertFalse(quick.isVisible)

        model.intent(TaskAddIntent.UpdateSelectionIntent(cleaning, true))
        // Selecting the task type shows both of its sub task types on the same item objects.
        eventually { quick.isVisible && full.isVisible }
        model.intent(TaskAddIntent.UpdateSelectionIntent(quick, true))
        eventually { quick.isChecked }
        model.intent(TaskAddIntent.UpdateSelectionIntent(full, true))
        // Checking the full clean must uncheck the quick one: sub task types are single choice.
        eventually { full.isChecked }
        assertFalse(quick.isChecked)

        // Deselecting the task type hides its sub task types.
        model.intent(TaskAddIntent.UpdateSelectionIntent(cleaning, false))
        eventually { !quick.isVisible }
        // It also clears their checks.
        assertFalse(full.isChecked)
        // Stops the collector started at the beginning.
        collecting.cancel()
    }
}
