/*
 * Routes app start: with a login and an available environment it opens HomeActivity and closes
 * itself, otherwise it logs both checks and starts a logout.
 */
package feature.home

import android.content.Intent
import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import common.auth.Authentication
import common.auth.CurrentEnvironment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import lib.logging.Log

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    internal lateinit var authentication: Authentication

    @Inject
    internal lateinit var logout: LogoutInteractor

    @Inject
    internal lateinit var environment: CurrentEnvironment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        when {
            authentication.isLoggedIn() && environment.isAvailable() -> {
                startActivity(Intent(this, HomeActivity::class.java))
                // Finishing keeps this routing screen off the back stack.
                finish()
            }

            else -> {
                Log.warn("authentication.isLoggedIn ${authentication.isLoggedIn()}")
                Log.warn("environment.isAvailable ${environment.isAvailable()}")
                // This activity stays open, and since it does not implement NoAutoLogout, the
                // resume watch in LogoutInteractor launches login once logged out.
                logout.logout()
            }
        }
    }
}
