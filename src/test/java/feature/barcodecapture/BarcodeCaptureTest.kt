package feature.barcodecapture

import app.Phone
import backend.LocalBackend
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Barcode capture: the card reader screens scan the reader's code with the camera (a
 * stand-in without frames: the test hands the screen the codes its analyzer reads); the first code
 * read pairs that reader with the rented vehicle, a second one is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeCaptureTest {
    @get:Rule val phone = Phone()

    init {
        phone.nearby += FakeCloudBoxx(VIN, "00000000000A0001", "00:1A:7D:DA:71:01")::beside
    }

    @Test
    fun theFirstCodeReadPairsTheCardReader() {
        phone.logIn().openFromVehicleList("B-LC 101")
        phone.startRental()
        phone.tap("Pairing")
        phone.tap("Pair card reader")
        phone.swipeLeft()
        phone.tap("Start")
        phone.tap(phone.app.getString(R.string.card_reader_scan_qr))
        val capture = phone.on(BarcodeCaptureActivity::class.java)
        capture.deliver("AA:BB:CC:DD:EE:01")
        capture.deliver("AA:BB:CC:DD:EE:02")
        phone.sees("Card reader paired")
        assertTrue(LocalBackend.vehicleServer.vehicle(VIN).getAsJsonObject("rfidTags")["cardReaderPaired"].asBoolean)
    }

    private companion object {
        const val VIN = "LOCALVIN000000001"
    }
}
