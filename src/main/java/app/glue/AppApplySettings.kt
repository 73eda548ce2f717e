package app.glue

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import common.di.Component
import common.ux.PersistentSettings
import common.ux.Tracking
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx

/**
 * Applies the user's settings to the running app: the dark mode to every AppCompat screen and the
 * remote tracking toggle to [Tracking]; each later change is applied again and tracked.
 */
@Singleton
class AppApplySettings @Inject constructor(
    private val settings: PersistentSettings,
    private val tracking: Tracking,
    application: Application,
) : Component, AutoCancelCx by AutoCancelCx("AppApplySettings") {

    override fun onCreate() {
        applyDarkMode()
        applyRemoteTracking()
        launch {
            settings.flow().collect { key ->
                when (key) {
                    DARK_MODE -> applyDarkMode()
                    REMOTE_TRACKING -> applyRemoteTracking()
                }
                tracking.track(Tracking.Event.Settings(key, "${settings[key]}"))
            }
        }
    }

    private fun applyDarkMode() {
        val mode = when (settings.darkMode) {
            PersistentSettings.DarkMode.Off -> AppCompatDelegate.MODE_NIGHT_NO
            PersistentSettings.DarkMode.On -> AppCompatDelegate.MODE_NIGHT_YES
            PersistentSettings.DarkMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        Log.info { "dark mode ${settings.darkMode}" }
        // Recreates the AppCompat activities already started, so open screens switch at once.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun applyRemoteTracking() {
        tracking.enabled = settings[PersistentSettings.Toggle.RemoteTracking]
    }

    private companion object {
        // The keys SharedPreferencesSettings stores them under.
        val DARK_MODE = "DarkMode"
        val REMOTE_TRACKING: String = PersistentSettings.Toggle.RemoteTracking::class.java.simpleName
    }
}
