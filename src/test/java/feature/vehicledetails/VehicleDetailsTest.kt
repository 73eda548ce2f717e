package feature.vehicledetails

import android.widget.ImageView
import app.Phone
import backend.LocalBackend
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Vehicle details: from the vehicle list, the vehicle's box beside the phone shows a strong
 * signal, "Flash lights" reaches the vehicle, and the tabs show its state, tech data and sensor events.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleDetailsTest {
    @get:Rule val phone = Phone()

    init {
        phone.nearby += FakeCloudBoxx(VIN, "00000000000A0001", "00:1A:7D:DA:71:01")::beside
    }

    @Test
    fun theTabsShowTheVehicleAndItsLightsFlash() {
        phone.logIn().openFromVehicleList("B-LC 101")
        val signal = phone.view<ImageView>(R.id.bleSignal)
        phone.waitFor("a strong signal") { shadowOf(signal.drawable).createdFromResId.takeIf { it == R.drawable.ic_ble_strong } }
        phone.tap("Flash lights")
        phone.waitFor("the lights flashed") { LocalBackend.vehicleServer.lightsFlashed(VIN).takeIf { it == 1 } }

        phone.tap("State")
        phone.sees("Central lock")
        phone.sees("12000.0 km")
        phone.tap("Tech")
        phone.sees("00:1A:7D:DA:71:01")
        phone.tap("Carvaloo")
        phone.sees("cv-1001")
    }

    private companion object {
        const val VIN = "LOCALVIN000000001"
    }
}
