package feature.login

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import backend.LocalBackend
import com.google.gson.Gson
import com.prironia.android.base.configuration.Region
import com.prironia.android.base.model.gson.locations.Center
import common.auth.Authentication.Credentials
import common.auth.LocalSession
import common.cow.CowAliveState
import common.cow.CowAliveState.AliveState
import common.data.PersistentBlackboard.Key
import common.di.Cx
import common.location.UserLocation
import common.ux.Screens
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.withTimeout
import lib.util.ui.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Login (job 2) through the login screen's model, against the sign-in, configuration and vehicle
 * server replacements (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginSelectionModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private var session: LocalSession? = null

    @After
    fun tearDown() {
        session?.close()
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    /** The model, wired with a session whose dispatchers are this test's event loop. */
    private suspend fun start(cowAliveState: (LocalSession) -> CowAliveState = { it.connection }): Pair<LocalSession, LoginSelectionModel> {
        val loop = kotlin.coroutines.coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
        Cx.main = loop
        Cx.mainImmediate = loop
        LocalBackend.start()
        val s = LocalSession(app).also { session = it }
        s.startCow()
        return s to LoginSelectionModel(s.environments, s.environment, LocalSession.Online, s.blackboard,
            s.authentication, s.regions, UserLocation(app), cowAliveState(s))
    }

    /** Waits for a state that passes [check], letting the main looper deliver location fixes meanwhile. */
    private suspend fun LoginSelectionModel.awaitState(check: (LoginState) -> Boolean): LoginState =
        withTimeout(10_000) {
            while (!check(data.value)) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(10)
            }
            data.value
        }

    private suspend fun LoginSelectionModel.nextEffect() =
        withTimeout(20_000) { channel<LoginSelectionEffect>("screen").receive() }

    @Test
    fun logsInAtTheRegionNearestToTheDeviceAndStoresItsMqttData() = runBlocking {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.56; longitude = 10.02 })
        val (s, model) = start()

        model.observeLocation()
        val ready = model.awaitState { it.canLogin }
        assertEquals("Local", ready.selectedEnvironment)
        assertEquals("Hamburg", ready.selectedRegion)
        assertEquals(listOf(2L, "Hamburg", "8483", "ssl://localhost", "EU"), with(s.blackboard) {
            listOf(get(Key.LocationId), get(Key.LocationName), get(Key.RegionPort), get(Key.RegionUri), get(Key.RegionTopic))
        })

        model.login(Credentials("service@example.com", "service-pass"))
        assertEquals(LoginSelectionEffect.Launch(Screens.Target.Home), model.nextEffect())
        assertTrue(s.authentication.isLoggedIn())
        assertEquals(AliveState.Alive, s.connection.now())
        // what the launcher checks to open Home on the next start
        assertTrue(s.environment.isAvailable())
        assertFalse(model.data.value.busy)
    }

    @Test
    fun aRefusedLoginShowsWhyAndLeavesTheUserLoggedOut() = runBlocking {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val (s, model) = start()
        model.observeLocation()
        model.awaitState { it.canLogin }
        // without a location fix the default region is taken
        assertEquals("Berlin", s.blackboard[Key.LocationName])

        model.login(Credentials("service@example.com", "wrong"))
        assertEquals(LoginSelectionEffect.ShowError(Message.res(R.string.keycloak_login_error)), model.nextEffect())
        assertFalse(s.authentication.isLoggedIn())

        // signed in, but the vehicle server reports no service account
        model.login(Credentials("driver@example.com", "driver-pass"))
        assertEquals(LoginSelectionEffect.ShowError(Message.res(R.string.error_message_no_service_account)), model.nextEffect())
        assertFalse(s.authentication.isLoggedIn())
        assertFalse(model.data.value.loggingIn)
    }

    @Test
    fun aVehicleServerThatNeverAnswersFailsTheLoginAfter15Seconds() {
        val scheduler = TestCoroutineScheduler()
        Cx.main = StandardTestDispatcher(scheduler)
        Cx.mainImmediate = Cx.main
        LocalBackend.start()
        val s = LocalSession(app).also { session = it }
        val unreachable = object : CowAliveState {
            override fun now() = AliveState.Offline
            override fun flow() = MutableStateFlow(AliveState.Offline)
        }
        val model = LoginSelectionModel(s.environments, s.environment, LocalSession.Online, s.blackboard,
            s.authentication, s.regions, UserLocation(app), unreachable)
        val effects = model.channel<LoginSelectionEffect>("screen")

        model.login(Credentials("service@example.com", "service-pass"))
        // signed in; now only the vehicle server's answer is awaited
        awaitDue(scheduler) { s.authentication.isLoggedIn() }
        scheduler.advanceTimeBy(14_000)
        assertTrue(effects.isEmpty)
        scheduler.advanceTimeBy(1_001)
        awaitDue(scheduler) { !effects.isEmpty }

        assertEquals(LoginSelectionEffect.ShowError(Message.res(R.string.keycloak_login_error)), effects.tryReceive().getOrNull())
        assertFalse(s.authentication.isLoggedIn())
        assertFalse(model.data.value.loggingIn)
    }

    /** Runs the coroutines due now until [done] holds, while the back end answers. */
    private fun awaitDue(scheduler: TestCoroutineScheduler, done: () -> Boolean) {
        repeat(1000) {
            scheduler.runCurrent()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not done in time")
    }

    @Test
    fun theNearestRegionIsOfferedAsASwitchWhenAnotherOneWasChosenBefore() {
        val berlin = region("Berlin", 52.52, 13.405)
        val hamburg = region("Hamburg", 53.5511, 9.9937)
        val saved = mutableListOf<String>()
        val offered = mutableListOf<String?>()
        val nearHamburg = Location("test").apply { latitude = 53.6; longitude = 10.0 }

        LoginState(regions = LoginRegions.Available(listOf(berlin, hamburg)), selectedRegion = "Berlin", location = nearHamburg)
            .pickRegion({ saved += it.name }, { offered += it?.name })
        assertEquals(listOf("Berlin"), saved)
        assertEquals(listOf("Hamburg", null), offered)

        saved.clear()
        offered.clear()
        // nothing chosen and no fix: Berlin, wherever it stands in the list
        LoginState(regions = LoginRegions.Available(listOf(hamburg, berlin)))
            .pickRegion({ saved += it.name }, { offered += it?.name })
        assertEquals(listOf("Berlin"), saved)
        assertEquals(emptyList<String?>(), offered)
    }

    private fun region(name: String, latitude: Double, longitude: Double) = Region(name, 1L, "8483", "ssl://localhost", "EU",
        Gson().fromJson("""{"latitude":$latitude,"longitude":$longitude}""", Center::class.java))
}
