/*
 * Tests `OpenTasksViewModel` against `LocalFleetGateway`'s repository, with a `FindVehicle` that
 * never finds a vehicle. The view model's main work runs unconfined. The test calls `fetchVehicle`
 * for the gateway's free VIN and waits for the first state that carries a vehicle.
 */
package feature.tasklist.opentasks

import android.app.Application
import common.cow.misc.IsaVehicleDto
import common.di.Cx
import common.vehicle.FindVehicle
import core.fleet.data.LocalFleetGateway
import core.fleet.data.LocalFleetGateway.Companion.FREE_VIN
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A vehicle's open tasks, the most urgent first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenTasksViewModelTest {

    @Before
    fun setUp() {
        // Unconfined main dispatchers let the view model's updates run inline; `tearDown` restores
        // the real ones.
        Cx.main = Dispatchers.Unconfined
        Cx.mainImmediate = Dispatchers.Unconfined
    }

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    @Test
    fun theOpenTasksOfTheVehicleComeByPriorityThenDueDate() = runBlocking {
        val gateway = LocalFleetGateway(RuntimeEnvironment.getApplication())
        val noVehicleServer = object : FindVehicle {
            // Every VIN gives a single null, so no data comes from the vehicle server.
            override fun byVin(vin: String) = flowOf<IsaVehicleDto?>(null)
        }
        val model = OpenTasksViewModel(DirectDispatch(Concurrency()), gateway.repository, noVehicleServer)

        model.fetchVehicle(FREE_VIN)
        // `first` with a predicate skips the states emitted before the vehicle arrives; after 10
        // s, `withTimeout` throws.
        val state = withTimeout(10_000) { model.data.first { it.vehicle != null } }

        assertEquals(FREE_VIN, state.vehicle!!.vin)
        // t-102 refuel is of high priority, t-101 cleaning normal with a due date
        assertEquals(listOf("t-102", "t-101"), state.openTasks.map { it.id }.take(2))
        // The free vehicle has no assignment.
        assertEquals(null, state.vehicle!!.assignment)
    }
}
