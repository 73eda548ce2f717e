/*
 * Checks the permission flow of a BaseActivity with CombinedPermissions for the two location and
 * two Bluetooth permissions. On start it requests only what is not yet granted. After a denial it
 * shows a rationale whose positive button asks again and whose negative button finishes the
 * screen.
 */
package feature.base

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CombinedPermissionsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val all = setOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)

    /**
     * combinedPermissions has to be set after create and before start, because the start is where
     * missing permissions are requested.
     */
    private fun startActivity(): TestBaseActivity {
        val controller = Robolectric.buildActivity(TestBaseActivity::class.java).create()
        controller.get().combinedPermissions = CombinedPermissions(app)
        return controller.start().resume().get()
    }

    @Test
    fun aStartAsksForWhatIsMissingAndNothingOnceAllIsGranted() {
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        val asked = shadowOf(startActivity()).lastRequestedPermission
        // With coarse location already granted, the request holds exactly the other three
        // permissions.
        assertEquals(all - ACCESS_COARSE_LOCATION, asked.requestedPermissions.toSet())

        shadowOf(app).grantPermissions(*all.toTypedArray())
        // Once all four are granted, a new screen makes no request at all, so
        // lastRequestedPermission is null.
        assertNull(shadowOf(startActivity()).lastRequestedPermission)
    }

    @Test
    fun aDenialExplainsThenAsksAgainOrLeavesTheScreen() {
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val activity = startActivity()
        val permissions = arrayOf(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        // BLUETOOTH_CONNECT is denied and BLUETOOTH_SCAN granted, matched by index with the
        // permissions array.
        val results = intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED)
        // The grant is also made on the app, so a later check agrees with the result array.
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN)

        // With request code 0, the denial brings up a rationale dialog.
        activity.onRequestPermissionsResult(0, permissions, results)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(rationale.isShowing)
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Asking again covers only the permission that is still denied.
        assertEquals(listOf(BLUETOOTH_CONNECT), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // A second denial shows the rationale again, and its negative button finishes the
        // activity.
        activity.onRequestPermissionsResult(0, permissions, results)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
