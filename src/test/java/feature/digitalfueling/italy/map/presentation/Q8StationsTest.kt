package feature.digitalfueling.italy.map.presentation

import app.Phone
import com.google.android.gms.maps.MapView
import feature.home.HomeActivity
import feature.map.ShadowMapView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 28 (Q8 stations): the screen, opened with the app's own intent from a logged-in phone (users
 * reach it from the toolbox during a rental), shows the Q8 stations on its map and in its list,
 * nearest first; a station tapped on the map shows its details and the payment code button.
 */
@RunWith(RobolectricTestRunner::class)
class Q8StationsTest {
    @get:Rule val phone = Phone()

    @Test
    fun theQ8StationsAreShownAndATappedOneShowsItsDetails() {
        phone.logIn().on(HomeActivity::class.java)
        phone.moveTo(45.4770, 9.1860)
        phone.top.startActivity(Q8GasStationActivity.createIntent(phone.top, "LOCALVIN000000001", "HW43"))
        phone.on(Q8GasStationActivity::class.java)
        val map = phone.waitFor("the map") { phone.views { it is MapView }.firstOrNull()?.let { ShadowMapView.mapOf(it as MapView) } }
        phone.waitFor("the Q8 stations on the map") {
            map.markers.map { it.title }.toSet().takeIf { it == setOf("Q8-MI-0412", "Q8-MI-0418", "Q8-RM-0107") }
        }

        map.tap(map.markers.single { it.title == "Q8-MI-0418" })
        phone.sees("Viale Papiniano 21, 20123 Milano")
        phone.sees("Generate payment code")
        assertEquals(45.4628, map.camera.target.latitude, 1e-6)

        phone.tap("List")
        val listed = phone.waitFor("the stations listed") { phone.texts().filter { "Milano" in it || "Roma" in it }.takeIf { it.size == 3 } }
        assertEquals(listOf("Via Melchiorre Gioia 8, 20124 Milano", "Viale Papiniano 21, 20123 Milano", "Lungotevere Marzio 3, 00186 Roma"), listed)
    }
}
