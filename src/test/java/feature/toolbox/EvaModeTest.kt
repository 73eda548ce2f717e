package feature.toolbox

import app.Phone
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import common.cloudboxxsdk.cbcommunication.CbCommand
import feature.rental.start.StartRentalActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 12 and 17: the vehicle list (shown once its tab is switched on) leads to a vehicle whose
 * toolbox starts the evacuation mode; its screen unlocks and locks the doors at the box.
 */
@RunWith(RobolectricTestRunner::class)
class EvaModeTest {
    @get:Rule val phone = Phone()
    private val box = FakeCloudBoxx("LOCALVIN000000001", "00000000000A0001", "00:1A:7D:DA:71:01").also { phone.nearby += it::beside }

    @Test
    fun theEvacuationModeStartsFromTheToolboxAndUnlocksTheDoors() {
        phone.logIn().openFromVehicleList("B-LC 101")
        phone.tap("Start EVA mode")
        phone.on(StartRentalActivity::class.java)
        phone.type(R.id.pin_input, "0000")
        phone.sees("WRONG_PIN")
        phone.tap(phone.app.getString(R.string.action_ok))
        phone.type(R.id.pin_input, "1234")

        phone.on(EvaModeActivity::class.java)
        phone.tap(R.id.btnUnlockDoors)
        phone.waitFor("the doors unlocked") { box.executed.takeIf { CbCommand.CENTRAL_LOCK_OPEN in it } }
        phone.sees("Doors: unlocked")
        phone.tap(R.id.btnLockDoors)
        phone.waitFor("the doors locked") { box.executed.takeIf { CbCommand.CENTRAL_LOCK_CLOSE in it } }
        phone.sees("Doors: locked")
    }
}
