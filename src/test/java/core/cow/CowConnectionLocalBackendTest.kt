package core.cow

import android.app.Application
import backend.LocalBackend
import com.google.gson.Gson
import com.prironia.android.configuration.ConfigurationProvider
import com.prironia.android.configuration.EnvironmentConfigurations
import common.auth.Authentication
import common.auth.KeycloakApi
import common.auth.KeycloakStorage
import common.cow.CowAliveState.AliveState
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key
import common.di.Cx
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.bridge.CowRequestBridge
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import core.vehicles.CachedCowVehicles
import core.vehicles.IsaVehicleDetailsBridge
import feature.base.CowRequest
import feature.base.CowResponse
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The COW link as the app wires it (CowConnection, CowService, the request bridge and the vehicle
 * details bridge) against the back end replacements (stubs/backend): signed in at the sign-in
 * stand-in, the region from the configuration replacement, the vehicle server over TLS MQTT.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CowConnectionLocalBackendTest {

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
    }

    @Test
    fun vehicleDetailsRequestsAreAnsweredOverMqttAlsoAfterATokenRefresh() = runBlocking {
        // This test's event loop runs on the main thread: it serves as the app's main dispatcher.
        Cx.main = coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
        LocalBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val blackboard = MemoryBlackboard()
        val clock = Clock()
        val concurrency = Concurrency()
        val dispatch = DirectDispatch(concurrency)
        val environments = CoreDomainModule().providesEnvironments(app)
        val environment = CoreCurrentEnvironment(blackboard, environments)
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
        val storage = KeycloakStorage(blackboard, dispatch, clock)
        val api = KeycloakApi(backend, storage, environment, TestVersionInfo)
        storage.saveLogin("service@example.com", api.login(Authentication.Credentials("service@example.com", "service-pass")))
        val region = ConfigurationProvider(EnvironmentConfigurations(environments, backend))
            .getConfiguration(environment.acquireCx()).regions.first { it.name == "Berlin" }
        // stored as the login screen stores the selected region
        blackboard[Key.LocationId] = region.locationId
        blackboard[Key.RegionPort] = region.sslPort
        blackboard[Key.RegionUri] = region.vServerMqttUri
        blackboard[Key.RegionTopic] = region.region

        val tracking = object : Tracking {
            override var enabled = false
            override fun track(event: Tracking.Event) = Unit
            override fun track(timing: Tracking.Timing) = Unit
        }
        val vehicles = CachedCowVehicles(dispatch, clock, blackboard, QuickStorage(app, Gson()), tracking)
        val config = CowConfiguration()
        val connection = CowConnection(dispatch, CowService(concurrency, config, dispatch,
            CowMessages(config, concurrency, Gson(), clock)), concurrency, TestVersionInfo, blackboard)
        listOf(connection, CowRequestBridge(dispatch, clock), IsaVehicleDetailsBridge(dispatch, vehicles, clock))
            .forEach { it.onCreate() }
        val answers = Channel<CowResponse.VehicleDetails>(Channel.UNLIMITED)
        dispatch.subscribe<CowResponse.VehicleDetails> { answers.trySend(it) }
        suspend fun plate() = withTimeout(10_000) { answers.receive() }.details.plate

        connection.bind(environment.acquireCx())
        // Asked before the session is up: queued, and sent once the state sync arrives.
        dispatch.publish(CowRequest.RequestVehicleDetails("LOCALVIN000000002", "HW43"))
        try {
            assertEquals("B-LC 102", plate())
            assertEquals(AliveState.Alive, connection.now())

            // A refreshed token (stored as the auto-refresh stores it) renews the session, which goes on answering.
            storage.updateToken(api.refresh())
            withTimeout(10_000) {
                connection.flow().first { it == AliveState.Connecting }
                connection.flow().first { it == AliveState.Alive }
            }
            dispatch.publish(CowRequest.RequestVehicleDetails("LOCALVIN000000001", "HW43"))
            assertEquals("B-LC 101", plate())
        } finally {
            connection.unbind(clear = true)
        }
    }
}
