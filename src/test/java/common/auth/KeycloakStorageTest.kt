/*
 * Checks how KeycloakStorage's login state follows a token's lifetime. Time only moves when the
 * test calls TestClock.set, and the login lives in a MemoryBlackboard, so each run starts logged
 * out and sees the same moments.
 */
package common.auth

import android.app.Application
import common.auth.Authentication.State
import common.data.MemoryBlackboard
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

/** A clock that stands still at [now] until a test moves it. */
class TestClock(var now: Instant = Instant.ofEpochSecond(1_000_000)) : Clock() {
    /**
     * Returns the stored moment unchanged, so every read between two set calls sees the same time.
     */
    override fun instant(): Instant = now

    /**
     * Counts from the same start as the default, so set(0) restores it and set(200) means epoch
     * second 1_000_200.
     */
    fun set(secondsAfterStart: Long) {
        now = Instant.ofEpochSecond(1_000_000 + secondsAfterStart)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeycloakStorageTest {

    private val clock = TestClock()
    /**
     * The storage gets the test's clock, so moving the clock changes what state() and
     * isTokenTimeCritical() report.
     */
    private val storage = KeycloakStorage(MemoryBlackboard(), DirectDispatch(Concurrency()), clock)

    @Test
    fun tokenTurnsCriticalAfterTwoThirdsAndStaleAfterItsValidity() {
        assertEquals(State.LoggedOut, storage.state())
        storage.saveLogin("user", KeycloakApi.Token("access", 300, "refresh"))

        clock.set(200)
        assertEquals(State.LoggedIn, storage.state())
        assertFalse(storage.isTokenTimeCritical())
        clock.set(201)
        assertEquals(State.LoggedIn, storage.state())
        assertTrue(storage.isTokenTimeCritical())
        clock.set(300)
        assertEquals(State.Stale, storage.state())

        storage.updateToken(KeycloakApi.Token("access2", 60, "refresh2"))
        assertEquals(State.LoggedIn, storage.state())
        clock.set(341)
        assertTrue(storage.isTokenTimeCritical())

        storage.deleteLogin()
        assertEquals(State.LoggedOut, storage.state())
        // Once deleted, the refresh token reads as an empty string rather than the old value.
        assertEquals("", storage.loadRefreshToken())
    }
}
