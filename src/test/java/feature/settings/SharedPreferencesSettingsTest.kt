/*
 * Checks that `SharedPreferencesSettings` and the settings screen's preference XML work on one
 * `SharedPreferences` file, named by `SETTINGS_PREFERENCES_NAME`. A switch flipped through a
 * preference is seen through `flow`, `get` and `distanceUnit`. Defaults depend on the
 * `AppBuildConfig` passed in and fill only keys with no stored value.
 */
package feature.settings

import android.app.Application
import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import common.AppBuildConfig
import common.ux.PersistentSettings.DistanceUnit
import common.ux.PersistentSettings.Toggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings (job 6): the settings screen's preferences and the settings the app reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The preferences of the settings screen, on the file it uses (as SettingsFragment sets them up). */
    private fun settingsScreen() = PreferenceManager(app).run {
        // The file name must be set before inflating, or the preferences would read and write the
        // default preferences file instead.
        sharedPreferencesName = SETTINGS_PREFERENCES_NAME
        inflateFromResource(app, R.xml.settings, null)
    }

    @Test
    fun aToggleSwitchedOnTheSettingsScreenReachesItsReaders() = runBlocking {
        // A non-alpha build, under which the `CowList` switch starts off and `MapClustering`
        // starts on.
        val settings = SharedPreferencesSettings(app, Build(alpha = false))
        val seen = mutableListOf<Boolean>()
        // An unconfined collector runs on each emission at once. So `seen` gets the current value
        // first, then every change as it is written.
        val watch = launch(Dispatchers.Unconfined) { settings.flow(Toggle.CowList).collect { seen += it } }

        val screen = settingsScreen()
        val cowList = screen.findPreference<SwitchPreferenceCompat>("CowList")!!
        assertFalse(cowList.isChecked)
        assertTrue(screen.findPreference<SwitchPreferenceCompat>("MapClustering")!!.isChecked)
        // The click toggles the switch and writes true to the shared file.
        cowList.performClick()
        // Changing the distance unit must not emit on the `CowList` flow; the next assertion
        // checks only two values.
        screen.findPreference<ListPreference>("DistanceUnit")!!.value = "Miles"

        // Only the initial false and the clicked true are expected, with no duplicate.
        assertEquals(listOf(false, true), seen)
        assertTrue(settings[Toggle.CowList])
        assertEquals(DistanceUnit.Miles, settings.distanceUnit)
        watch.cancel()
    }

    @Test
    fun defaultsFillOnlyWhatWasNeverChosen() {
        // `commit` writes synchronously, so the stored false is on disk before the settings object
        // is built.
        app.getSharedPreferences(SETTINGS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("MapClustering", false).commit()

        val settings = SharedPreferencesSettings(app, Build(alpha = true))

        // The stored false outlives the alpha build's default.
        assertFalse(settings[Toggle.MapClustering])
        // No value was stored for `VehicleMustBePaired`, so the alpha build's default of true
        // fills it.
        assertTrue(settings[Toggle.VehicleMustBePaired])
        // a later start with other build defaults keeps what the first one stored
        assertTrue(SharedPreferencesSettings(app, Build(alpha = false))[Toggle.VehicleMustBePaired])
    }

    /**
     * A build config that is alpha or release, never both; every other flag is false.
     */
    private class Build(alpha: Boolean) : AppBuildConfig {
        override val RELEASE = !alpha
        override val ALPHA = alpha
        override val BETA = false
        override val DEV_LOG = false
        override val TEST_OPTIONS = false
    }
}
