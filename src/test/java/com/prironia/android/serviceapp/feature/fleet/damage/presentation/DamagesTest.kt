package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.Phone
import backend.LocalBackend
import com.prironia.android.serviceapp.R
import feature.vehicledetails.VehicleDetailActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A vehicle's Damages tab lists its open damages; a damage's detail confirms it, takes a
 * picture from the gallery and closes it; a damage is reported. Each change is read from the screen
 * and the damage service.
 */
@RunWith(RobolectricTestRunner::class)
class DamagesTest {
    @get:Rule val phone = Phone()

    @Test
    fun aDamageIsConfirmedPhotographedClosedAndAnotherReported() {
        val picture = File("stubs/backend/data/damage-photo.jpg").copyTo(File(phone.app.cacheDir, "gallery.jpg"), true)
        phone.answers += { it: Intent -> it.action == "android.provider.action.PICK_IMAGES" } to (Activity.RESULT_OK to Intent().setData(Uri.fromFile(picture)))
        phone.logIn().openFromVehicleList("B-LC 102")
        // Tab by tab: a jump of several pages overshoots under the test's clock (steps of up to a second).
        phone.tap("Tech")
        phone.tap("Damages")
        phone.sees("Scratch: Bumper front")
        fun stain() = LocalBackend.damages.issue("d-2002")

        phone.tap("Stain: Seat")
        phone.on(DamageDetailActivity::class.java)
        phone.sees("No pictures of this damage yet")
        phone.tap("Confirm")
        phone.on(VehicleDetailActivity::class.java)
        assertTrue(stain()["isConfirmed"].asBoolean)

        phone.tap("Stain: Seat")
        phone.on(DamageDetailActivity::class.java)
        phone.sees("Confirmed")
        phone.tap("Choose from gallery")
        phone.waitFor("the picture uploaded") { stain()["imageCount"].asInt.takeIf { it == 1 } }
        phone.waitFor("the picture shown") { true.takeIf { !phone.showing("No pictures of this damage yet") } }

        phone.tap("Close damage")
        phone.tap("Close damage") // the dialog's
        phone.on(VehicleDetailActivity::class.java)
        phone.waitFor("the damage gone from the list") { true.takeIf { !phone.showing("Stain: Seat") } }
        assertTrue(stain()["isClosed"].asBoolean)

        phone.tap("Report damage")
        phone.on(ReportDamageActivity::class.java)
        // a door's location and a scratch's strength first, then another category: neither is sent
        for (option in listOf("Body", "Door", "Right", "Scratch", "Heavy")) phone.choose(option)
        phone.choose("Interior")
        phone.choose("Seat") // the only item, still chosen
        assertFalse(phone.view<View>(R.id.btnSubmitReport).isEnabled)
        phone.choose("Tear") // a seat has no locations, a tear no strengths
        phone.tap("Submit report")
        phone.on(DamageDetailActivity::class.java)
        phone.sees("Tear: Seat")
        val reported = LocalBackend.damages.issues(VIN).single { it["type"].asString == "TEAR" }
        assertEquals(listOf("SEAT", false), listOf(reported["item"].asString, reported["isClosed"].asBoolean))
        assertEquals(listOf(null, null), listOf("itemLocation", "strength").map { reported[it]?.takeUnless { e -> e.isJsonNull } })
        phone.back()
        phone.on(VehicleDetailActivity::class.java)
        phone.sees("Tear: Seat")
    }

    private companion object {
        const val VIN = "LOCALVIN000000002"
    }
}
