package feature.tasklist.pool

import android.app.Application
import common.di.Cx
import common.ux.PersistentSettings
import core.cow.S2ISA
import core.fleet.AutoOfflineVehicles
import core.fleet.data.LocalFleetGateway.Companion.FREE_VIN
import core.fleet.data.LocalFleetGateway.Companion.MY_VIN
import core.fleet.data.LocalFleetGateway.Companion.OTHERS_VIN
import core.fmm.FmmAccount
import feature.tasklist.LocalTaskLists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 23: the task pool of the agent's location, searched by plate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskPoolModelTest {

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

    /** Only the pool's toggle is read: vehicles are not collapsed. */
    private val settings = object : PersistentSettings {
        override fun flow(toggle: PersistentSettings.Toggle): Flow<Boolean> = flowOf(false)
        override fun get(toggle: PersistentSettings.Toggle) = false
        override fun set(toggle: PersistentSettings.Toggle, value: Boolean) = Unit
        override fun get(key: String): Any? = null
        override fun flow(): Flow<String> = flowOf()
        override var mapType = PersistentSettings.MapType.Normal
        override var darkMode = PersistentSettings.DarkMode.System
        override var distanceUnit = PersistentSettings.DistanceUnit.Kilometers
        override var featureToggles = emptySet<String>()
    }

    private val fleetAccount = object : FmmAccount {
        override fun isFmmAvailableAt(location: Int) = flowOf(true)
        override fun isFmmAvailable() = flowOf(true)
        override fun isFmmAvailableAtLocation() = flowOf(true)
    }

    @Test
    fun thePoolShowsTheLocationsVehiclesAndIsSearchedByPlate() {
        val lists = LocalTaskLists(RuntimeEnvironment.getApplication())
        val model = TaskPoolModel(
            lists.gateway.blackboard, lists.buildSeries, lists.selection,
            AutoOfflineVehicles(fleetAccount, lists.pipeline), settings, lists.clock, lists.dispatch,
        )

        // the vehicle server's list of the location, which the pool merges in, is empty
        lists.dispatch.publish(S2ISA.ISA_VEHICLES(1L, emptyList()))
        val pool = lists.awaitWhileLooping { model.data.first { !it.isLoading } }
        assertEquals(setOf(FREE_VIN, MY_VIN, OTHERS_VIN), pool.vehicles.map { it.vin }.toSet())
        assertEquals("Berlin", pool.locationName)

        model.search("B-LC 103")
        val found = lists.awaitWhileLooping { model.data.first { it.vehicles.size == 1 } }
        assertEquals(OTHERS_VIN, found.vehicles.single().vin)
    }
}
