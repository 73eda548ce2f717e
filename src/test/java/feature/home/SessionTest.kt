package feature.home

import app.Phone
import backend.LocalBackend
import feature.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The session outlives its access token, which the app refreshes, and ends on the login
 * screen once the sign-in service refuses the refresh (an administrator ended the user's sessions).
 * The sign-in replacement issues tokens of 6 s here; the app's refresh loop runs every 30 s of the
 * device's time.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule val phone = Phone()

    @Test
    fun theTokenIsRefreshedUntilTheSignInServiceEndsTheSession() {
        LocalBackend.signIn.accessTokenSeconds = 6
        phone.logIn().on(HomeActivity::class.java)
        phone.settle(6000)
        phone.elapse(31)
        phone.sees("3 vehicles in Berlin")
        assertTrue(phone.top is HomeActivity)

        LocalBackend.signIn.endSessions(Phone.SERVICE_USER)
        phone.settle(6000)
        phone.elapse(31)
        phone.on(LoginActivity::class.java)
    }
}
