/*
 * Tests the fueling blacklist with in-memory settings, real MetaPreferences on the Robolectric
 * application, and a clock whose now the test sets. An id added by one instance is found by a
 * second instance built on the same preferences. The toggle is consulted at every check, since
 * turning it off and on again on the same instance changes the answer. Entries expire with age,
 * and the test steps the clock across the expiry.
 */
package feature.digitalfueling.shell

import android.app.Application
import com.google.gson.Gson
import common.storage.MetaPreferences
import common.ux.PersistentSettings
import feature.rental.MemorySettings
import lib.util.Clock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/** The blacklist of Shell transactions that auto-start must not resume. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShellFuelingBlacklistTest {

    private val clock = object : Clock() {
        // A fixed start keeps the expiry arithmetic independent of the machine's clock.
        var now: Instant = Instant.parse("2026-03-01T10:00:00Z")
        override fun instant() = now
    }
    private val settings = MemorySettings().apply { set(PersistentSettings.Toggle.ShellDfBlacklisting, true) }
    private val preferences = MetaPreferences(RuntimeEnvironment.getApplication(), Gson())

    @Test
    fun aTransactionStaysBlacklistedForFourteenDaysAndWhileTheToggleIsOn() {
        ShellFuelingBlacklist(settings, preferences, clock).addToBlacklist("T-1")
        // A new instance reads what the first one stored.
        val blacklist = ShellFuelingBlacklist(settings, preferences, clock)
        assertTrue(blacklist.isBlacklisted("T-1"))
        assertFalse(blacklist.isBlacklisted("T-2"))
        // A null transaction id counts as not blacklisted.
        assertFalse(blacklist.isBlacklisted(null))

        settings[PersistentSettings.Toggle.ShellDfBlacklisting] = false
        assertFalse(blacklist.isBlacklisted("T-1"))
        settings[PersistentSettings.Toggle.ShellDfBlacklisting] = true

        // At 14 days 23 hours after adding, the entry still holds. One more hour makes exactly 15
        // days, and the entry is gone.
        clock.now = clock.now.plus(Duration.ofDays(14).plusHours(23))
        assertTrue(blacklist.isBlacklisted("T-1"))
        clock.now = clock.now.plus(Duration.ofHours(1))
        assertFalse(blacklist.isBlacklisted("T-1"))
    }
}
