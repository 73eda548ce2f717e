package feature.tasklist.presentation.ui

import app.Phone
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import feature.home.HomeActivity
import feature.map.ShadowMapView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Zone map: opened as the user does, from the task pool's card of the vehicle with a
 * relocation task, through that task's details; the zone is drawn on the map and framed.
 */
@RunWith(RobolectricTestRunner::class)
class ZoneMapTest {
    @get:Rule val phone = Phone()

    @Test
    fun aRelocationTasksZoneIsDrawnOnTheZoneMap() {
        phone.logIn().on(HomeActivity::class.java)
        phone.sees("3 vehicles in Berlin")
        phone.scrollTo("Relocation")
        phone.tap("Relocation")
        phone.on(TaskDetailsActivity::class.java)
        phone.sees("Relocation zone")
        phone.tap("Mitte")

        val zoneMap = phone.on(ZoneMapActivity::class.java)
        assertEquals("Mitte", zoneMap.supportActionBar?.title)
        val map = phone.waitFor("the zone on the map") {
            phone.views { it is MapView }.firstOrNull()?.let { ShadowMapView.mapOf(it as MapView) }?.takeIf { it.polygons.isNotEmpty() }
        }
        val zone = map.polygons.single().options
        assertEquals(LatLng(52.51, 13.38), zone.points.first())
        assertEquals(zoneMap.getColor(feature.tasklist.R.color.premium_blue_20), zone.fillColor)
        // The camera frames the zone: its target is the zone's centre.
        assertEquals(52.52, map.camera.target.latitude, 1e-6)
        assertEquals(13.40, map.camera.target.longitude, 1e-6)
    }
}
