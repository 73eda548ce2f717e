/*
 * Runs digital charging end to end through the Phone rule against LocalBackend. The app logs in,
 * opens the vehicle, starts a rental, then starts and ends a charging session. Between listing the
 * ports and choosing one, the test occupies a port on the backend, so picking that port is refused
 * and Start stays disabled until the other port is chosen. The backend's charging(VIN) state is
 * checked after the start and after the end, so both steps must reach the server and not just
 * change the screen.
 */
package feature.digitalcharging

import app.Phone
import backend.LocalBackend
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import feature.digitalcharging.presentation.DigitalChargingActivity
import feature.vehicledetails.VehicleDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * During a rental of an electric vehicle the toolbox opens digital charging; a session
 * starts on a free port (a port taken meanwhile is refused) and is ended from "End digital
 * charging", the port free again.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalChargingTest {
    @get:Rule val phone = Phone()

    init {
        // The box is added to phone.nearby in init, before the rule starts the app, so it is in
        // place from the first step. Its VIN is the vehicle shown as B-LC 102.
        phone.nearby += FakeCloudBoxx(VIN, "00000000000A0002", "00:1A:7D:DA:71:02")::beside
    }

    @Test
    fun aSessionStartsOnAFreePortAndIsEnded() {
        phone.logIn().openFromVehicleList("B-LC 102")
        phone.startRental()
        phone.tap(phone.app.getString(R.string.digital_charging))
        phone.on(DigitalChargingActivity::class.java)
        phone.tap(phone.app.getString(R.string.start_charging))
        phone.tap(phone.app.getString(R.string.select_port_placeholder))
        phone.sees("BER-0001-1")
        // The port is occupied only after the list was seen, so the app still offers it and must
        // learn of the conflict when the user picks it.
        LocalBackend.charging.occupy("BER-0001-1")
        phone.tap("Port 1")
        phone.sees(phone.app.getString(R.string.port_open_error))
        // While the refused port is the selection, Start must stay disabled.
        assertFalse(phone.enabled(phone.app.getString(R.string.start_charging)))
        phone.tap("Port 1")
        phone.tap("Port 2")
        phone.tap(phone.app.getString(R.string.start_charging))
        phone.sees(phone.app.getString(R.string.charging_status_success))
        assertTrue(LocalBackend.charging.charging(VIN))
        phone.tap(phone.app.getString(R.string.action_finish))

        phone.on(VehicleDetailActivity::class.java)
        phone.tap(phone.app.getString(R.string.end_digital_charging))
        phone.sees(phone.app.getString(R.string.end_charging_title))
        phone.tap("Confirm")
        phone.sees(phone.app.getString(R.string.end_charging_success_title))
        assertFalse(LocalBackend.charging.charging(VIN))
    }

    private companion object {
        const val VIN = "LOCALVIN000000002"
    }
}
