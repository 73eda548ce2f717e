package feature.digitalfueling

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import backend.LocalBackend
import common.auth.Authentication
import common.auth.KeycloakApi
import common.auth.KeycloakStorage
import common.data.MemoryBlackboard
import common.di.Cx
import common.location.UserLocation
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.ux.PersistentSettings
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's Local environment logged in as the service user, against the back end replacements
 * (stubs/backend), with the device at a given place. For the digital fueling tests.
 */
class FuelingTestSession {
    val app = RuntimeEnvironment.getApplication()
    val dispatch = DirectDispatch(Concurrency())
    val backend: Backend
    val location = UserLocation(app)

    init {
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
        Cx.IO = Dispatchers.IO
        LocalBackend.start()
        val blackboard = MemoryBlackboard()
        val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(app))
        backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
        val storage = KeycloakStorage(blackboard, dispatch, Clock())
        val api = KeycloakApi(backend, storage, environment, TestVersionInfo)
        runBlocking { storage.saveLogin(USER, api.login(Authentication.Credentials(USER, "service-pass"))) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun standAt(latitude: Double, longitude: Double) {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 10f
            }
        )
    }

    /** Lets the main looper deliver until [done] holds. */
    fun awaitLooping(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "not done in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    companion object {
        const val USER = "service@example.com"
    }
}

/** Settings kept in memory; every toggle starts off. */
class FuelingTestSettings : PersistentSettings {
    private val toggles = mutableMapOf<PersistentSettings.Toggle, Boolean>()

    override fun get(key: String): Any? = null
    override var darkMode = PersistentSettings.DarkMode.System
    override var distanceUnit = PersistentSettings.DistanceUnit.Kilometers
    override var mapType = PersistentSettings.MapType.Normal
    override var featureToggles = emptySet<String>()
    override fun get(toggle: PersistentSettings.Toggle): Boolean = toggles[toggle] == true
    override fun set(toggle: PersistentSettings.Toggle, value: Boolean) {
        toggles[toggle] = value
    }
    override fun flow(): Flow<String> = flowOf(toggles.toString())
    override fun flow(toggle: PersistentSettings.Toggle) = flowOf(get(toggle))
}
