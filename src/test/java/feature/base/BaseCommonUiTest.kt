/*
 * Shows progress and then an error through BaseCommonUi on a resumed activity, and checks what the
 * user sees. The progress appears as a tagged dialog fragment on that activity. showError removes
 * it once the main looper runs and shows an alert whose positive button calls the given callback
 * once and closes the dialog.
 */
package feature.base

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import lib.util.ui.Activities
import lib.util.ui.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class BaseCommonUiTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun progressShowsOnTheResumedScreenAndAnErrorReplacesIt() {
        // With every permission granted the activity asks for nothing on start, so no permission
        // request gets in the way of the dialogs.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        val activities = Activities(app).also { it.onCreate() }
        val ui = BaseCommonUi(ProgressDialog(activities), app, activities)
        val controller = Robolectric.buildActivity(TestBaseActivity::class.java).create()
        // combinedPermissions is set between create and start, so it is in place when the start
        // checks permissions.
        controller.get().combinedPermissions = CombinedPermissions(app)
        val activity = controller.start().resume().get()

        ui.showProgress(ProgressDialogType.Disconnected)
        val progress = activity.supportFragmentManager.findFragmentByTag("ProgressDialogFragment") as ProgressDialog.ProgressDialogFragment
        val shown = progress.requireDialog() as AlertDialog
        assertTrue(shown.isShowing)
        // The Disconnected type maps to this message text.
        assertEquals("No connection to the server. Reconnecting", shown.findViewById<TextView>(android.R.id.message)!!.text.toString())

        var ok = 0
        ui.showError(Message.text("Failed"), Message.text("Try again"), { ok++ })
        // The progress fragment is only seen as removed after the main looper runs its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("ProgressDialogFragment"))
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Try again", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A text Message gives back its string unchanged, percent sign included.
        assertEquals("Charged to 80 %", Message.text("Charged to 80 %").asString(activity))
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click runs the callback exactly once and dismisses the error.
        assertEquals(1, ok)
        assertFalse(error.isShowing)
    }
}
