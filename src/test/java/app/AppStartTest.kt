package app

import com.prironia.android.serviceapp.R
import feature.home.HomeActivity
import feature.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1 and 2: the program's start (AppMain, the launcher's splash) and the login screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val phone = Phone()

    @Test
    fun aNewUserLogsInAtTheNearestRegionAndReachesHome() {
        assertTrue(phone.app is AppMain)
        phone.logIn()
        phone.on(HomeActivity::class.java)
        phone.sees("3 vehicles in Berlin")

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
