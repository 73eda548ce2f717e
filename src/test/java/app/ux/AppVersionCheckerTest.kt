package app.ux

import android.app.Application
import android.os.Looper
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key
import common.ux.VersionChecker
import common.ux.VersionChecker.LatestVersion
import lib.util.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Version check (menu "check for update") through the Remote Config stand-in and its template (src/main/assets). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppVersionCheckerTest {

    private fun VersionChecker.check(shouldProceed: Boolean): LatestVersion? {
        var answer: Result<LatestVersion?>? = null
        checkLatestVersionRemotely(shouldProceed) { answer = Result.success(it) }
        // The Remote Config tasks report on the main thread once the fetch thread is done.
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!.getOrThrow()
    }

    @Test
    fun aNewerVersionIsOfferedAndCachedAndTheNextCheckWaitsADay() {
        val blackboard = MemoryBlackboard()
        val checker = AppVersionChecker(blackboard, Clock())

        val update = checker.check(shouldProceed = true)!!
        assertEquals("10.3.0", update.version)
        assertFalse(update.isForced)
        assertEquals(update, blackboard[Key.LatestAppVersion])

        // Checked just now and not forced: the next automatic check asks nothing.
        assertNull(checker.check(shouldProceed = false))
    }

    @Test
    fun aCachedForcedUpdateCountsOnlyWhileItIsNewerThanTheRunningVersion() {
        val forced = LatestVersion(version = "10.3.0", isForced = true)
        assertEquals(forced, cachedForcedUpdateOrNull(forced, "10.2.50.5126-F4DD96FB0"))
        assertNull(cachedForcedUpdateOrNull(forced, "10.3.0-ABC"))
        assertNull(cachedForcedUpdateOrNull(forced.copy(isForced = false), "10.2.50"))
        // Parts compare as numbers; missing parts count as 0.
        assertTrue(isVersionHigher("10.2.50", "10.2.9"))
        assertFalse(isVersionHigher("1.2", "1.2.0"))
    }
}
