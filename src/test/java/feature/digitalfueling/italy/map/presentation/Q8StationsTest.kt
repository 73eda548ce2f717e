/*
 * Checks the fuel station screen during a rental. The map must carry exactly three station
 * markers. A marker tap centres the camera on that marker and shows its address, and asking for a
 * code at that station is refused from where the phone stands. The list must give the same three
 * addresses in a fixed order, and the first listed station yields a code of eight spaced digits.
 * Each step that depends on loading uses waitFor, whose block gives null until the wanted state
 * appears; the value it returns is then used.
 */
package feature.digitalfueling.italy.map.presentation

import app.Phone
import com.google.android.gms.maps.MapView
import com.prironia.android.serviceapp.R
import common.cloudboxxsdk.FakeCloudBoxx
import feature.digitalfueling.RequestCode.presentation.Q8RequestCodeActivity
import feature.map.ShadowMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Q8: during a rental the toolbox opens the Q8 stations, on the map and in the list,
 * nearest first; a payment code is refused at a station the user is far from and given at the one
 * beside the user.
 */
@RunWith(RobolectricTestRunner::class)
class Q8StationsTest {
    @get:Rule val phone = Phone()

    init {
        phone.nearby += FakeCloudBoxx("LOCALVIN000000001", "00000000000A0001", "00:1A:7D:DA:71:01")::beside
    }

    @Test
    fun theStationsAreShownAndAPaymentCodeIsGivenBesideOne() {
        phone.logIn().openFromVehicleList("B-LC 101")
        phone.startRental()
        // The phone stays at these coordinates for the rest of the test, so its distance from each
        // station decides whether a code is given.
        phone.moveTo(45.4770, 9.1860)
        phone.tap(phone.app.getString(R.string.digital_fuelling_q8))
        phone.on(Q8GasStationActivity::class.java)
        // ShadowMapView.mapOf gives the test's map behind the first MapView on screen; its markers
        // and camera are read and tapped below.
        val map = phone.waitFor("the map") { phone.views { it is MapView }.firstOrNull()?.let { ShadowMapView.mapOf(it as MapView) } }
        phone.waitFor("the Q8 stations on the map") {
            // Compared as a set, marker order does not matter, but any extra or missing title
            // keeps the wait going.
            map.markers.map { it.title }.toSet().takeIf { it == setOf("Q8-MI-0412", "Q8-MI-0418", "Q8-RM-0107") }
        }

        map.tap(map.markers.single { it.title == "Q8-MI-0418" })
        phone.sees("Viale Papiniano 21, 20123 Milano")
        // The camera must be centred on the tapped station's latitude, within 1e-6 degrees.
        assertEquals(45.4628, map.camera.target.latitude, 1e-6)
        phone.tap(phone.app.getString(R.string.isa_q8_generate_code))
        phone.on(Q8RequestCodeActivity::class.java)
        phone.sees(phone.app.getString(R.string.isa_q8_check_location_error))
        phone.back()

        phone.tap("List")
        // City names pick the address rows out of all the on-screen texts. Waiting for exactly
        // three avoids reading a list that is only half filled.
        val listed = phone.waitFor("the stations listed") { phone.texts().filter { "Milano" in it || "Roma" in it }.takeIf { it.size == 3 } }
        assertEquals(listOf("Via Melchiorre Gioia 8, 20124 Milano", "Viale Papiniano 21, 20123 Milano", "Lungotevere Marzio 3, 00186 Roma"), listed)
        phone.tap("Via Melchiorre Gioia 8, 20124 Milano")
        phone.tap(phone.app.getString(R.string.isa_q8_generate_code))
        phone.on(Q8RequestCodeActivity::class.java)
        val code = phone.waitFor("a payment code") { phone.top.findViewById<android.widget.TextView>(R.id.q8Code).text.toString().takeIf { it.isNotBlank() } }
        // The pattern is one digit followed by seven space-and-digit pairs, so eight digits with
        // single spaces between them; the code itself is the failure message.
        assertTrue(code, code.matches(Regex("""\d( \d){7}""")))
    }
}
