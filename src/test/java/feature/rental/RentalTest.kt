/*
 * Drives the app through the Phone rule against a fake box registered as nearby. The test logs in
 * and opens B-LC 101, gets a wrong PIN refused and a right one accepted, and checks the backend's
 * vehicle state. It locks and unlocks by watching the commands the box executed, then ends the
 * rental until the success screen shows and the backend reports the vehicle free.
 */
package feature.rental

import android.view.View
import app.Phone
import backend.LocalBackend
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import common.cloudboxxsdk.cbcommunication.CbCommand
import feature.home.HomeActivity
import feature.rental.end.EndRentalActivity
import feature.rental.end.success.EndRentSuccessActivity
import feature.rental.start.StartRentalActivity
import feature.vehicledetails.VehicleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 14 to 16: a service rental of an HW43 vehicle, started over Bluetooth beside its box,
 * locked and unlocked for a stopover, and ended.
 */
@RunWith(RobolectricTestRunner::class)
class RentalTest {
    @get:Rule val phone = Phone()
    /**
     * Added to the phone's nearby devices while the rule is built, before any test step runs.
     */
    private val box = FakeCloudBoxx(VIN, "00000000000A0001", "00:1A:7D:DA:71:01").also { phone.nearby += it::beside }

    @Test
    fun aRentalStartsLocksAndUnlocksAndEnds() {
        phone.logIn().on(HomeActivity::class.java)
        phone.tap("B-LC 101")
        phone.on(VehicleDetailActivity::class.java)
        phone.tap(phone.app.getString(R.string.title_activity_pin))
        phone.on(StartRentalActivity::class.java)
        // A wrong PIN brings an error that must be dismissed with OK before the right PIN can be
        // typed.
        phone.type(R.id.pin_input, "0000")
        phone.sees(phone.app.getString(R.string.rental_start_pin_wrong))
        phone.tap(phone.app.getString(R.string.action_ok))
        phone.type(R.id.pin_input, "1234")
        phone.on(VehicleDetailActivity::class.java)
        phone.sees("Rental running")
        assertEquals("SERVICE_INUSERENTED", LocalBackend.vehicleServer.vehicle(VIN)["vehicleState"].asString)

        // The actions menu has to be opened before each of its buttons can be tapped.
        phone.tap(R.id.closeOpenActionsButton)
        phone.tap(R.id.closeVehicleButton)
        // Polls until the box's list of executed commands holds the lock command.
        phone.waitFor("the box locked") { box.executed.takeIf { CbCommand.CENTRAL_LOCK_CLOSE in it } }
        phone.tap(R.id.closeOpenActionsButton)
        phone.tap(R.id.openVehicleButton)
        phone.waitFor("the box unlocked") { box.executed.takeIf { CbCommand.CENTRAL_LOCK_OPEN in it } }

        phone.tap(R.id.closeOpenActionsButton)
        phone.tap(R.id.endRentalButton)
        val ending = phone.on(EndRentalActivity::class.java)
        // Back while the rental is being ended asks the model, which keeps the screen.
        phone.waitFor("End rental to take taps") { phone.view<View>(R.id.end_rental_confirm).takeIf { it.isEnabled } }.performClick()
        // Called directly on the activity, as the deprecated back handler, to see that the screen
        // is not finished.
        @Suppress("DEPRECATION") ending.onBackPressed()
        assertFalse(ending.isFinishing)
        // Waits up to 60 seconds for the ending to finish.
        phone.on(EndRentSuccessActivity::class.java, 60)
        assertEquals("FREE", LocalBackend.vehicleServer.vehicle(VIN)["vehicleState"].asString)
    }

    private companion object {
        const val VIN = "LOCALVIN000000001"
    }
}
