package feature.home

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.Intent
import android.os.Looper
import backend.LocalBackend
import common.auth.Authentication.Credentials
import common.auth.LocalSession
import common.auth.TestClock
import common.data.PersistentBlackboard.Key
import common.di.Cx
import common.net.Connectivity.ConnectionFailed
import common.net.Connectivity.ConnectionFailed.Reason
import common.ux.Screens
import feature.base.BaseActivity
import feature.base.BaseCommonUi
import feature.base.CombinedPermissions
import feature.base.NoAutoLogout
import feature.base.ProgressDialog
import feature.base.TestBaseActivity
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.ui.Activities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A screen that is shown while logged out, as the login screen is. */
class TestNoAutoLogoutActivity : BaseActivity(), NoAutoLogout

/**
 * Session upkeep (job 3) through LogoutInteractor, with the sign-in replacement (stubs/backend)
 * behind the app's authentication.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutInteractorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val launched = mutableListOf<Screens.Target>()
    private val screens = object : Screens {
        override fun intentFor(target: Screens.Target) = Intent()
        override fun launch(target: Screens.Target) { launched += target }
        override fun launchForResult(target: Screens.Target, requestCode: Int) = launch(target)
    }

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
    }

    /** A logged-in session and its LogoutInteractor, on this test's event loop. */
    private suspend fun start(clock: TestClock = TestClock()): Triple<LocalSession, LogoutInteractor, Activities> {
        Cx.main = kotlin.coroutines.coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
        LocalBackend.start()
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        val s = LocalSession(app, clock)
        s.storage.saveLogin("service@example.com", s.api.login(Credentials("service@example.com", "service-pass")))
        val activities = Activities(app).also { it.onCreate() }
        val interactor = LogoutInteractor(s.dispatch, activities, s.authentication,
            BaseCommonUi(ProgressDialog(activities), app, activities), screens, s.connection)
        interactor.onCreate()
        return Triple(s, interactor, activities)
    }

    private fun <T : BaseActivity> screen(type: Class<T>) = Robolectric.buildActivity(type).create().also {
        it.get().combinedPermissions = CombinedPermissions(app)
    }

    /** Lets the coroutines and the main looper run for a while, or until [done]. */
    private suspend fun settle(done: () -> Boolean = { false }) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            delay(10)
        }
    }

    @Test
    fun aSessionThatEndsSendsTheResumedScreenToLogin() = runBlocking {
        val (s, _, _) = start()
        val home = screen(TestBaseActivity::class.java).start().resume()
        settle()
        assertEquals(emptyList<Screens.Target>(), launched)

        // the watch ends with the screen's pause; a screen shown while logged out is left alone
        home.pause()
        s.storage.deleteLogin()
        screen(TestNoAutoLogoutActivity::class.java).start().resume()
        settle()
        assertEquals(emptyList<Screens.Target>(), launched)

        home.resume()
        settle { launched.isNotEmpty() }
        assertEquals(listOf<Screens.Target>(Screens.Target.Login(false)), launched)
    }

    @Test
    fun anExpiredTokenIsRefreshedWhileARefusedOneLogsOut() = runBlocking {
        val clock = TestClock(org.threeten.bp.Instant.now())
        val (s, _, _) = start(clock)
        val home = screen(TestBaseActivity::class.java).start().resume()
        val expired = s.blackboard[Key.AccessToken]

        clock.now = clock.now.plusSeconds(301)
        s.dispatch.publish(ConnectionFailed(Reason.TokenExpired))
        withTimeout(10_000) { settle { s.blackboard[Key.AccessToken] != expired } }
        assertNotEquals(expired, s.blackboard[Key.AccessToken])
        assertEquals(true, s.authentication.isLoggedIn())

        s.dispatch.publish(ConnectionFailed(Reason.TokenInvalid))
        assertEquals("Connection lost, please log in again: TokenInvalid", ShadowToast.getTextOfLatestToast())
        settle { launched.isNotEmpty() }
        assertNotNull(home.get().supportFragmentManager.findFragmentByTag("ProgressDialogFragment"))
        assertEquals(false, s.authentication.isLoggedIn())
        assertEquals(listOf<Screens.Target>(Screens.Target.Login(false)), launched)
    }
}
