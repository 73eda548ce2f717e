package app

import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import feature.settings.SETTINGS_PREFERENCES_NAME
import feature.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 1, 2 and 10: the program's start (AppMain, the launcher's splash), the login screen at the
 * region the configuration gives nearest, and the back end's feature toggles kept in the settings.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val phone = Phone()

    @Test
    fun aNewUserLogsInAtTheNearestRegionAndReachesHome() {
        assertTrue(phone.app is AppMain)
        phone.logIn()
        phone.on(HomeActivity::class.java)
        phone.sees("3 vehicles in Berlin")
        val settings = phone.app.getSharedPreferences(SETTINGS_PREFERENCES_NAME, 0)
        phone.waitFor("the feature toggles") { settings.getString("FeatureToggles", null)?.takeIf { it == "InversQuickPair" } }

        // The session is kept: back out of the app, the launcher goes straight to Home.
        phone.back()
        phone.launch()
        phone.on(HomeActivity::class.java)
        phone.sees("3 vehicles in Berlin")
    }

    @Test
    fun aWrongPasswordOrAUserWithoutServiceAccountStaysAtLogin() {
        phone.logIn(password = "wrong")
        phone.sees(phone.app.getString(R.string.keycloak_login_error))
        phone.tap(phone.app.getString(R.string.action_retry))

        phone.type(R.id.login_email, "driver@example.com")
        phone.type(R.id.login_password, "driver-pass")
        phone.tap(phone.app.getString(R.string.login_action))
        phone.sees(phone.app.getString(R.string.error_message_no_service_account), 40)
        assertTrue(phone.top is LoginActivity)
    }
}
