/*
 * Logs in to Home and waits for the offline banner to be hidden. It then takes the device offline
 * and expects "OFFLINE", and brings it back online and waits for the banner to hide again.
 */
package app.glue

import android.view.View
import app.Phone
import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offline banner: Home shows it while the device is offline. */
@RunWith(RobolectricTestRunner::class)
class OfflineBannerTest {
    @get:Rule val phone = Phone()

    @Test
    fun theBannerShowsWhileTheDeviceIsOffline() {
        val home = phone.logIn().on(HomeActivity::class.java)
        val banner = home.findViewById<View>(R.id.btnMainOffline)
        // takeIf gives null while the banner is still visible.
        phone.waitFor("the banner hidden") { banner.takeIf { it.visibility == View.GONE } }

        phone.online(false)
        phone.sees("OFFLINE")
        phone.online(true)
        phone.waitFor("the banner hidden again") { banner.takeIf { it.visibility == View.GONE } }
        assertEquals(View.GONE, banner.visibility)
    }
}
