package feature.digitalfueling

import app.Phone
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import feature.digitalfueling.shell.ShellFuelingActivity
import feature.digitalfueling.shell.ShellFuelingResultActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * During a rental the toolbox opens Shell fueling; at the station the user picks it from
 * the list and releases a pump; the result screen comes only once the fueling is paid.
 */
@RunWith(RobolectricTestRunner::class)
class ShellFuelingTest {
    @get:Rule val phone = Phone()

    init {
        phone.nearby += FakeCloudBoxx("LOCALVIN000000001", "00000000000A0001", "00:1A:7D:DA:71:01")::beside
    }

    @Test
    fun aPumpIsReleasedAndTheFuelingPaid() {
        phone.logIn().openFromVehicleList("B-LC 101")
        phone.startRental()
        phone.moveTo(52.5206, 13.4182)
        phone.tap(phone.app.getString(R.string.digital_fuelling))
        phone.on(ShellFuelingActivity::class.java)
        phone.tap("Shell Berlin Alexanderstrasse")
        phone.type(R.id.edtPumpNumber, "6")
        phone.tap(phone.app.getString(R.string.global_continue))
        phone.sees(phone.app.getString(R.string.digital_fueling_pump_not_support_title))
        phone.tap(phone.app.getString(R.string.action_ok))
        phone.type(R.id.edtPumpNumber, "2")
        phone.tap(phone.app.getString(R.string.global_continue))
        phone.sees(phone.app.getString(R.string.digital_fueling_progress_title, "2"))

        // The app asks for a state sync every 30 s; while the pump is released none ends the fueling.
        phone.elapse(91)
        assertTrue(phone.top is ShellFuelingActivity)
        // The user looks at the screen a moment: the sync asked for at 90 s comes back first.
        phone.settle(2000)
        phone.tap(phone.app.getString(R.string.digital_fueling_finalize))
        phone.on(ShellFuelingResultActivity::class.java)
        phone.sees(phone.app.getString(R.string.digital_fueling_success))
    }
}
