/*
 * Wires `StartRentalSupervisor` to a real `Activities` tracker, a `FeatureRentalState` over an
 * in-memory blackboard, and a `Screens` fake that only records launches. It then feeds rental
 * updates and checks which targets were launched. Main runs on a `StandardTestDispatcher`, so
 * queued coroutines advance only at each `runCurrent`. The order matters: the supervisor is
 * created, an activity is brought up so the app counts as in front, and only then do the updates
 * arrive.
 */
package feature.rental.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleState
import common.data.MemoryBlackboard
import common.di.Cx
import common.ux.Screens
import feature.rental.FeatureRentalState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import lib.util.ui.Activities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A rental that turns start-pending while the app is in front brings up the start rental screen. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartRentalSupervisorTest {

    @Before
    fun setUp() {
        // The main dispatcher is replaced first, so the `Dispatchers.Main` assigned to `Cx.main`
        // on the next line delegates to the test dispatcher.
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // After `resetMain`, `Dispatchers.Main` no longer points at the test dispatcher, so other
        // tests get the real one back.
        Cx.main = Dispatchers.Main
    }

    @Test
    fun aRentalTurningStartPendingOpensTheStartRentalScreenForItsVehicle() = runTest {
        // Every `launch` call on the fake appends here, so a duplicate launch would show up as a
        // second entry.
        val launched = mutableListOf<Screens.Target>()
        val screens = object : Screens {
            override fun intentFor(target: Screens.Target) = Intent()
            // Only `launch` records anything; `intentFor` and `launchForResult` are inert, so the
            // assertion sees plain launches only.
            override fun launch(target: Screens.Target) { launched += target }
            override fun launchForResult(target: Screens.Target, requestCode: Int) = Unit
        }
        // `onCreate` is called before any activity starts, so the tracker can see the activity
        // built below.
        val activities = Activities(RuntimeEnvironment.getApplication()).also { it.onCreate() }
        val rentalState = FeatureRentalState(MemoryBlackboard())
        StartRentalSupervisor(activities, rentalState, screens).onCreate()
        // A started and resumed activity puts the app in front before any rental update.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Runs the supervisor's queued work so it has observed the foreground state before the
        // first update.
        runCurrent()

        val core = VehicleCoreDto(vin = "LOCALVIN000000001", hardwareVersion = "HW43", vehicleCode = "CB-100001", macAddress = "00:1A:7D:DA:71:01")
        rentalState.onRentalUpdate(core, state = VehicleState.SERVICE_INUSESTARTRENTALPENDING)
        // The first pending update should launch the start rental screen once this queued work
        // runs.
        runCurrent()
        // still pending: no second screen
        rentalState.onRentalUpdate(core, state = VehicleState.SERVICE_INUSESTARTRENTALPENDING)
        runCurrent()

        val spec = Screens.VehicleSpec("LOCALVIN000000001", "CB-100001", "HW43", "00:1A:7D:DA:71:01")
        // Exactly one launch is expected. The spec repeats the core's VIN, vehicle code, hardware
        // version and MAC address, in that order.
        assertEquals(listOf(Screens.Target.StartRental(spec)), launched)
    }
}
