package feature.map

import app.Phone
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Map: the Map tab shows the location's vehicles as markers; a tap on one (delivered to
 * the map's marker click listener) opens its vehicle's panel whole with its fleet ops, the first
 * tap on a new map too, and Accept in it turns it into Back to pool; a search narrows
 * the markers, and the user's own vehicle goes back to the pool from its panel, which then offers
 * it again. The home area, gas stations and empty parking spots are drawn as Settings switch them
 * on, and a station's or a spot's marker opens its panel.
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
        var map = map()
        fun markers() = map.markers.filter { it.visible }.mapNotNull { it.title }.toSet()
        phone.waitFor("a marker for each vehicle") { markers().takeIf { it == setOf(VIN + 1, VIN + 2, VIN + 3) } }

        // The first tap on a fresh Map tab opens the vehicle's panel whole, and Accept in it turns it into Back to pool.
        assertFalse(phone.showing("B-LC 101"))
        map.tap(map.markers.single { it.title == VIN + 1 })
        panelShownWhole()
        phone.sees("B-LC 101")
        phone.tap("Accept vehicle")
        phone.sees("Back to pool")
        panelShownWhole()

        // The home area is drawn: the area around it is shaded, the area itself is its hole.
        phone.waitFor("the home area") { map.polygons.singleOrNull()?.options?.holes?.singleOrNull()?.takeIf { LatLng(52.48, 13.30) in it } }
        map = settings("Cluster markers", "Show gas stations", "Show empty parking spots")
        // The first tap after Settings (a new map) opens its panel too, and a taller panel after it shows whole.
        map.tap(phone.waitFor("a gas station marker") { map.markers.firstOrNull { it.visible && it.title == "Shell Berlin Alexanderstrasse" } })
        phone.sees("Shell Berlin Alexanderstrasse")
        panelShownWhole()
        map.tap(phone.waitFor("a parking spot marker") { map.markers.firstOrNull { it.visible && it.title == "Parking Karl-Liebknecht-Strasse" } })
        phone.sees(phone.app.getString(feature.map.R.string.callout_no_vehicle_parking))
        panelShownWhole()
        map = settings("Cluster markers", "Show gas stations", "Show empty parking spots", "Show the home area")
        phone.waitFor("the layers gone") { true.takeIf { map.polygons.isEmpty() && markers().all { it.startsWith(VIN) } } }

        map.tap(map.markers.single { it.title == VIN + 1 })
        panelShownWhole()
        phone.sees("B-LC 101")
        phone.sees("Back to pool")

        phone.type(androidx.appcompat.R.id.search_src_text, "B-LC 102")
        phone.waitFor("only the found vehicle's marker") { markers().takeIf { it == setOf(VIN + 2) } }
        map.tap(map.markers.single { it.title == VIN + 2 })
        phone.tap("Back to pool")
        phone.type(feature.fleet.R.id.textArea, "Parked outside the zone")
        phone.tap(feature.fleet.R.id.buttonConfirm)
        // The panel follows the change: the vehicle is offered again, and taken back.
        phone.tap("Accept vehicle")
        phone.sees("Back to pool")
    }

    /** The panel is open, laid out with its content, and lies whole on the screen. */
    private fun panelShownWhole() = phone.waitFor("the panel open and whole on the screen", 10) {
        val panel = phone.views { it is MapPanel }.single() as MapPanel
        val screen = panel.parent as android.view.View
        true.takeIf { panel.expanded && panel.height > 0 && panel.height == panel.getChildAt(0).height && panel.top >= 0 && panel.bottom <= screen.height }
    }

    private fun map() = phone.waitFor("the map") { phone.views { it is MapView }.firstOrNull()?.let { ShadowMapView.mapOf(it as MapView) } }

    /** Flips the switches in Settings (from the menu), and comes back to the map. */
    private fun settings(vararg switches: String): StandInMap {
        phone.tap(phone.app.getString(R.string.screen_title_menu))
        phone.tap(phone.app.getString(R.string.action_settings))
        switches.forEach { phone.tap(it) }
        phone.back()
        phone.tap(phone.app.getString(R.string.screen_title_map))
        return map()
    }

    private companion object {
        const val VIN = "LOCALVIN00000000"
    }
}
