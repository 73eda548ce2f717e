package com.melbebex.android.tasklist.presentation.ui

import android.app.Application
import core.fleet.data.LocalFleetGateway
import feature.tasklist.presentation.TaskDetailsViewModel
import feature.tasklist.presentation.ui.ZoneMapActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 25: a relocation task's zone opens on the zone map under the zone's name. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoneMapTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theRelocationZoneOfATaskOpensOnTheZoneMap() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val gateway = LocalFleetGateway(app)
        val model = TaskDetailsViewModel(gateway.repository, app, gateway.environment).apply { taskId = "t-202" }
        val task = withTimeout(10_000) { model.task.first { it != null } }!!

        openRelocationZone(task.fragments.task, app)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ZoneMapActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ZoneMapActivity::class.java, intent).setup().get()
        assertEquals("Mitte", activity.supportActionBar?.title)
    }
}
