package common.auth

import android.app.Application
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.Gson
import com.prironia.android.configuration.ConfigurationProvider
import com.prironia.android.configuration.EnvironmentConfigurations
import common.AppBuildConfig
import common.data.MemoryBlackboard
import common.di.ConfigurationReadiness
import common.net.Connectivity
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.ux.Tracking
import core.cow.CowConfiguration
import core.cow.CowConnection
import core.cow.CowDriver
import core.cow.CowMessages
import core.cow.CowService
import core.cow.bridge.CowRequestBridge
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import feature.login.RegionsLoader
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch

/**
 * The app's sign-in, configuration and vehicle server link, wired as the app wires them, against
 * the back end replacements (stubs/backend) through the app's Local environment. Build it after
 * setting the Cx dispatchers the test runs on.
 */
class LocalSession(app: Application, clock: Clock = Clock()) {
    val blackboard = MemoryBlackboard()
    val dispatch = DirectDispatch(Concurrency())
    val environments = CoreDomainModule().providesEnvironments(app)
    val environment = CoreCurrentEnvironment(blackboard, environments)
    val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
    val configuration = ConfigurationProvider(EnvironmentConfigurations(environments, backend))
    val storage = KeycloakStorage(blackboard, dispatch, clock)
    val api = KeycloakApi(backend, storage, environment, TestVersionInfo)
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }
    val lifecycle: Lifecycle get() = owner.lifecycle
    val authentication = KeycloakAuthentication(api, storage,
        KeycloakAutoRefresh(Release, lifecycle, Online, storage, api), NoTracking)
    private val cowConfig = CowConfiguration()
    val connection = CowConnection(dispatch,
        CowService(Concurrency(), cowConfig, dispatch, CowMessages(cowConfig, Concurrency(), Gson(), clock)),
        Concurrency(), TestVersionInfo, blackboard)

    /** The regions of an environment as the app's RegionsLoader gives them: by name. */
    val regions = object : RegionsLoader {
        override suspend fun loadFor(env: com.prironia.android.base.configuration.Environment) =
            configuration.getConfiguration(env).regions.sortedBy { it.name }
    }

    /** Starts the link to the vehicle server, which connects while logged in (CowDriver). */
    fun startCow() {
        connection.onCreate()
        CowRequestBridge(dispatch, Clock()).onCreate()
        CowDriver(lifecycle, dispatch, Online, authentication, environment, connection, Ready).onCreate()
        owner.lifecycle.currentState = Lifecycle.State.STARTED
    }

    fun close() = connection.unbind(clear = true)

    object Online : Connectivity {
        override fun observeCx(): Flow<Boolean> = MutableStateFlow(true)
        override fun observeCx(callback: Consumer<Boolean>) = throw UnsupportedOperationException()
        override fun observeRx(): Observable<Boolean> = throw UnsupportedOperationException()
        override fun isOnline(): Boolean = true
    }

    object NoTracking : Tracking {
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }

    private object Ready : ConfigurationReadiness {
        override val isReady: Flow<Boolean> = MutableStateFlow(true)
    }

    private object Release : AppBuildConfig {
        override val RELEASE = true
        override val ALPHA = false
        override val BETA = false
        override val DEV_LOG = false
        override val TEST_OPTIONS = false
    }
}
