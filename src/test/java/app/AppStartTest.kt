package app

import android.os.Looper
import feature.home.MainActivity
import feature.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the manifest's AppMain with its Hilt component, then the launcher. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherSendsAUserWithoutASessionToLogin() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppMain)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className ?: it.action }.toList()
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
    }
}
