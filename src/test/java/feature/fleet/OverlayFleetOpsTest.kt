package feature.fleet

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import common.ux.Screens
import core.fleet.data.LocalFleetGateway
import core.fleet.data.LocalFleetGateway.Companion.FREE_VIN
import core.fmm.FleetAction
import core.network.NetworkResult
import feature.base.CombinedPermissions
import feature.base.TestBaseActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.util.ui.Activities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 22 (part): accepting a vehicle, and sending it back to the pool with a comment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlayFleetOpsTest {

    private val app = RuntimeEnvironment.getApplication()

    private val screens = object : Screens {
        override fun intentFor(target: Screens.Target) = Intent()
        override fun launch(target: Screens.Target) = Unit
        override fun launchForResult(target: Screens.Target, requestCode: Int) = Unit
    }

    private fun loopUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "not in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun assignment(gateway: LocalFleetGateway) = runBlocking {
        (gateway.repository.fetchTask("t-101") as NetworkResult.Success).data!!.fragments.task.assignedTo
    }

    @Test
    fun anAcceptedVehicleIsMineUntilItGoesBackToThePool() {
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        val gateway = LocalFleetGateway(app)
        val activities = Activities(app).also { it.onCreate() }
        val controller = Robolectric.buildActivity(TestBaseActivity::class.java).create()
        controller.get().combinedPermissions = CombinedPermissions(app)
        controller.start().resume()
        val ops = OverlayFleetOps(activities, gateway.repository, screens)
        var done = 0

        ops.perform(FleetAction.Accept(FREE_VIN)) { done++ }
        loopUntil { done == 1 }
        assertEquals(true, assignment(gateway)?.isCurrentUser)

        ops.perform(FleetAction.BackToPool(FREE_VIN)) { done++ }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.textArea).setText("Keys are missing")
        sheet.findViewById<Button>(R.id.buttonConfirm).performClick()
        loopUntil { done == 2 }
        assertNull(assignment(gateway))
    }
}
