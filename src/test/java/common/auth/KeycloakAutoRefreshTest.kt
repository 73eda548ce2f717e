/*
 * Checks KeycloakAutoRefresh against a LocalServer. The refresh loop's ticks run on a
 * TestCoroutineScheduler, token age comes from a TestClock the test sets by hand, and a
 * KeycloakStorage over a MemoryBlackboard shared with the Backend holds the tokens. start wires
 * everything and must come after the login is saved and the clock is set. awaitDue bridges virtual
 * time and the real HTTP call. tearDown cancels the refresh, closes the server and restores
 * Cx.main.
 */
package common.auth

import android.app.Application
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import common.AppBuildConfig
import common.auth.Authentication.State
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key.AccessToken
import common.di.Cx
import common.net.Connectivity
import common.network.Backend
import common.network.FixedEnvironment
import common.network.LocalServer
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.network.testEnvironment
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeycloakAutoRefreshTest {

    private val scheduler = TestCoroutineScheduler()
    private val clock = TestClock()
    private val blackboard = MemoryBlackboard()
    private val storage = KeycloakStorage(blackboard, DirectDispatch(Concurrency()), clock)
    /**
     * Read by the server lambda on each request, so a test may replace it before calling start.
     */
    private var answer = 200 to """{"access_token":"a2","expires_in":300,"refresh_token":"r2"}"""
    private val server = LocalServer { answer }
    private lateinit var autoRefresh: KeycloakAutoRefresh

    private fun start() {
        // Cx.main runs on the scheduler, so the refresh loop moves only when the test runs or
        // advances it.
        Cx.main = StandardTestDispatcher(scheduler)
        val environment = FixedEnvironment(testEnvironment(server.url))
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo),
            RuntimeEnvironment.getApplication(), environment)
        val owner = object : LifecycleOwner {
            // createUnsafe skips LifecycleRegistry's main-thread checks; the owner is set to
            // STARTED before the refresh is created.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        autoRefresh = KeycloakAutoRefresh(BuildConfig, owner.lifecycle, Online,
            storage, KeycloakApi(backend, storage, environment, TestVersionInfo))
        autoRefresh.onCreate()
        // Lets the refresh start its loop before the test moves time.
        scheduler.runCurrent()
    }

    /** Runs the coroutines due now until [done] holds, while the server answers. */
    private fun awaitDue(done: () -> Boolean) {
        // The HTTP answer comes in real time, not virtual time, so this keeps running due
        // coroutines and sleeping 10 ms until done holds or about five seconds have passed.
        repeat(500) {
            scheduler.runCurrent()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        autoRefresh.cancel()
        server.close()
        Cx.main = Dispatchers.Main
    }

    @Test
    fun refreshesAtTheNext30SecondTickOnceTheTokenIsCritical() {
        // A token with a lifetime of 300 is saved before the clock is set; with the clock at 100
        // it is not yet critical.
        storage.saveLogin("user", KeycloakApi.Token("a1", 300, "r1"))
        clock.set(100)
        start()
        assertTrue(autoRefresh.active.value)

        // Just past the first 30-second tick, and no request has been sent yet.
        scheduler.advanceTimeBy(30_001)
        assertEquals(0, server.requests.size)

        // At 250 the token is critical, so the tick at 60 seconds refreshes it with r1.
        clock.set(250)
        scheduler.advanceTimeBy(30_000)
        awaitDue { blackboard[AccessToken] == "a2" }

        val request = server.requests.single()
        assertEquals("/auth/realms/c2gcustomer/protocol/openid-connect/token", request.path)
        // A refresh grant sends the stored refresh token r1 as a form body.
        assertEquals("refresh_token=r1&grant_type=refresh_token", request.body)
        // The token call carries a Basic authorization header.
        assertTrue(request.headers["authorization"]!!.startsWith("Basic "))
        // The state stays LoggedIn once the new token a2 is stored.
        assertEquals(State.LoggedIn, storage.state())
    }

    @Test
    fun aRefreshRefusedWith400LogsOut() {
        answer = 400 to """{"error":"invalid_grant"}"""
        storage.saveLogin("user", KeycloakApi.Token("a1", 300, "r1"))
        // At 400 the token with a lifetime of 300 is already past its end, so the first tick
        // refreshes it.
        clock.set(400)
        start()

        scheduler.advanceTimeBy(30_001)
        awaitDue { storage.state() == State.LoggedOut }

        assertEquals(State.LoggedOut, storage.state())
        // Exactly one request: after the 400 answer no retry is sent.
        assertEquals(1, server.requests.size)
    }

    /**
     * Only TEST_OPTIONS is true; every other flag is false.
     */
    private object BuildConfig : AppBuildConfig {
        override val RELEASE = false
        override val ALPHA = false
        override val BETA = false
        override val DEV_LOG = false
        override val TEST_OPTIONS = true
    }

    /**
     * Always online; the callback and Rx forms throw, so any call to them would fail the test.
     */
    private object Online : Connectivity {
        override fun observeCx(): Flow<Boolean> = MutableStateFlow(true)

        override fun observeCx(callback: Consumer<Boolean>) = throw UnsupportedOperationException()

        override fun observeRx(): Observable<Boolean> = throw UnsupportedOperationException()

        override fun isOnline(): Boolean = true
    }
}
