/*
 * Drives the whole app through the `Phone` rule: log in, open Settings from the menu, flip the
 * vehicle list switch, go back, and reach Home's vehicles tab. The tab title comes from the
 * `screen_title_rental` string.
 */
package feature.settings

import app.Phone
import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Menu -> Settings; a switch there changes what Home shows. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val phone = Phone()

    @Test
    fun theVehicleListSwitchAddsTheVehiclesTab() {
        // Logging in lands on Home with three vehicles around the agent, and the vehicles tab is
        // not yet present.
        phone.logIn().on(HomeActivity::class.java)
        val vehicles = phone.app.getString(R.string.screen_title_rental)
        phone.sees("3 vehicles in Berlin")
        assertFalse(phone.showing(vehicles))

        phone.tap(phone.app.getString(R.string.screen_title_menu))
        phone.tap(phone.app.getString(R.string.action_settings))
        phone.on(SettingsActivity::class.java)
        phone.tap("Show the vehicle list tab")
        // Back returns to Home, which now has to reflect the changed setting.
        phone.back()

        phone.on(HomeActivity::class.java)
        // The tab that was missing before is expected now, and tapping it ends the test.
        phone.tap(vehicles)
    }
}
