package core.fleet.data

import android.app.Application
import backend.LocalBackend
import common.auth.Authentication
import common.auth.KeycloakApi
import common.auth.KeycloakStorage
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import kotlinx.coroutines.runBlocking
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch

/**
 * The app's [ApolloFleetRepository] in its Local environment, logged in as the service agent
 * (service@example.com) at Berlin, talking to the fleet gateway replacement (stubs/backend).
 */
class LocalFleetGateway(context: Application, val blackboard: MemoryBlackboard = MemoryBlackboard()) {

    val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(context))
    val repository: ApolloFleetRepository

    init {
        LocalBackend.start()
        val storage = KeycloakStorage(blackboard, DirectDispatch(Concurrency()), Clock())
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), context, environment)
        val api = KeycloakApi(backend, storage, environment, TestVersionInfo)
        runBlocking { storage.saveLogin(USER, api.login(Authentication.Credentials(USER, "service-pass"))) }
        blackboard[Key.LocationId] = 1L
        blackboard[Key.LocationName] = "Berlin"
        repository = ApolloFleetRepository(ApolloFactory(environment, backend, context), blackboard, storage)
    }

    companion object {
        const val USER = "service@example.com"

        /** Vehicles of fleet.json: 1 has open tasks and no agent, 2 is assigned to the service agent, 3 to another agent. */
        const val FREE_VIN = "LOCALVIN000000001"
        const val MY_VIN = "LOCALVIN000000002"
        const val OTHERS_VIN = "LOCALVIN000000003"
    }
}
