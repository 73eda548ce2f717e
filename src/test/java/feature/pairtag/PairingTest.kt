package feature.pairtag

import app.Phone
import backend.LocalBackend
import common.cloudboxxsdk.FakeCloudBoxx
import feature.cardreader.FakeCardReader
import com.prironia.android.serviceapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 19 and 20: during a rental the toolbox opens the pairing screen, which pairs the tag lying
 * in the vehicle's holder (read by the box) into a slot left empty by unpairing, and a parking card,
 * and opens the card reader screens, which refuse a reader paired to another vehicle, pair the
 * free reader found beside the phone and then a typed one with the rented vehicle, and unpair it.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    @get:Rule val phone = Phone()

    init {
        phone.nearby += FakeCloudBoxx(VIN, "00000000000A0001", "00:1A:7D:DA:71:01")::beside
        phone.nearby += FakeCardReader("AA:BB:CC:DD:EE:01", batteryBits = 0b11111, cards = 1)::beside
        // B-LC 103's reader.
        phone.nearby += FakeCardReader("AA:BB:CC:DD:EE:02", batteryBits = 0b11111, cards = 1)::beside
    }

    @Test
    fun theRentedVehiclesTagAndCardReaderArePaired() {
        phone.logIn().openFromVehicleList("B-LC 101")
        phone.startRental()
        phone.tap("Pairing")
        phone.on(InversPairingActivity::class.java)
        phone.sees("Please remove all key tags to continue pairing")
        LocalBackend.vehicleServer.tagsTakenOut(VIN)
        phone.waitFor("the warning gone", 40) { true.takeUnless { phone.showing("Please remove all key tags") } }
        // The key is unpaired: its slot stays, empty, and a new key from the holder is paired into it.
        phone.tap("Unpair")
        phone.waitFor("the key's slot empty") { true.takeIf { tags()["key"].asJsonObject["tagUid"].isJsonNull } }
        phone.tap("Pair")
        phone.sees("Tag: 04aabbcc11223344")
        assertEquals("04aabbcc11223344", tags()["key"].asJsonObject["tagUid"].asString)

        // The tags out of the holder again, the one left in it becomes the parking card.
        LocalBackend.vehicleServer.tagsTakenOut(VIN)
        phone.waitFor("the warning gone", 40) { true.takeUnless { phone.showing("Please remove all key tags") } }
        phone.tap(phone.waitFor("the parking card's Pair") { phone.views { it.id == R.id.pairing_key_tag_pair }.getOrNull(2)?.takeIf { it.isEnabled } })
        phone.sees("Tag: 04a1b2c3d4e5f601")
        assertEquals("04a1b2c3d4e5f601", tags()["parkingCard"].asJsonObject["tagUid"].asString)

        phone.tap("Pair card reader")
        phone.swipeLeft()
        phone.tap("Start")
        // B-LC 103's reader, picked from the scan, is refused at once, and B-LC 101 keeps none.
        phone.tap("Scan via Bluetooth")
        phone.tap("AA:BB:CC:DD:EE:02")
        phone.sees(phone.app.getString(R.string.paired_card_reader_error), seconds = 5)
        assertNull(LocalBackend.vehicleServer.cardReader(VIN))
        phone.tap("Scan via Bluetooth")
        phone.tap("AA:BB:CC:DD:EE:01")
        phone.sees("Card reader paired")
        assertEquals("AABBCCDDEE01", LocalBackend.vehicleServer.cardReader(VIN))
        assertTrue(tags()["cardReaderPaired"].asBoolean)
        // The result stays while the user waits.
        phone.elapse(12)
        assertTrue(phone.showing("Card reader paired"))
        // Another reader, typed in, replaces it.
        phone.tap("Type the MAC address")
        phone.type(R.id.edtMacCode, "11:22:33:44:55:66")
        phone.tap(R.id.btnSyncMacNumber)
        phone.waitFor("the typed reader paired") { LocalBackend.vehicleServer.cardReader(VIN)?.takeIf { it == "11:22:33:44:55:66" } }
        phone.sees("Card reader paired")
        phone.tap("Unpair the card reader")
        phone.sees("Card reader unpaired")
        phone.elapse(12)
        assertTrue(phone.showing("Card reader unpaired"))
        assertNull(LocalBackend.vehicleServer.cardReader(VIN))
    }

    private fun tags() = LocalBackend.vehicleServer.vehicle(VIN).getAsJsonObject("rfidTags")

    private companion object {
        const val VIN = "LOCALVIN000000001"
    }
}
