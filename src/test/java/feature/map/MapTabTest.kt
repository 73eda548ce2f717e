package feature.map

import app.Phone
import com.google.android.gms.maps.MapView
import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 22 (map): the Map tab shows the location's vehicles as markers; a tap on one (delivered to
 * the map's marker click listener) opens its vehicle's panel with its fleet ops; a search narrows
 * the markers, and the user's own vehicle goes back to the pool from its panel.
 */
@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    @get:Rule val phone = Phone()

    @Test
    fun theVehiclesAreMarkersAndATappedOneOpensItsPanel() {
        phone.logIn().on(HomeActivity::class.java)
        phone.sees("3 vehicles in Berlin")
        phone.tap(phone.app.getString(R.string.version_update_reminder))
        phone.tap(phone.app.getString(R.string.screen_title_map))
        val map = phone.waitFor("the map") { phone.views { it is MapView }.firstOrNull()?.let { ShadowMapView.mapOf(it as MapView) } }
        fun markers() = map.markers.filter { it.visible }.mapNotNull { it.title }.toSet()
        phone.waitFor("a marker for each vehicle") { markers().takeIf { it == setOf(VIN + 1, VIN + 2, VIN + 3) } }

        assertFalse(phone.showing("B-LC 101"))
        map.tap(map.markers.single { it.title == VIN + 1 })
        phone.sees("B-LC 101")
        phone.sees("Accept vehicle")

        phone.type(androidx.appcompat.R.id.search_src_text, "B-LC 102")
        phone.waitFor("only the found vehicle's marker") { markers().takeIf { it == setOf(VIN + 2) } }
        map.tap(map.markers.single { it.title == VIN + 2 })
        phone.tap("Back to pool")
        phone.type(feature.fleet.R.id.textArea, "Parked outside the zone")
        phone.tap(feature.fleet.R.id.buttonConfirm)
        phone.tap(phone.app.getString(R.string.screen_title_tasks))
        phone.sees(phone.app.getString(R.string.no_tasks))
    }

    private companion object {
        const val VIN = "LOCALVIN00000000"
    }
}
