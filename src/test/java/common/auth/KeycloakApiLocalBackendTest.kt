package common.auth

import android.app.Application
import android.util.Base64
import backend.LocalBackend
import com.google.gson.JsonParser
import common.data.MemoryBlackboard
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import kotlinx.coroutines.runBlocking
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** KeycloakApi against the sign-in stand-in (stubs/backend), reached through the app's Local environment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeycloakApiLocalBackendTest {

    private val blackboard = MemoryBlackboard()
    private val storage = KeycloakStorage(blackboard, DirectDispatch(Concurrency()), Clock())
    private val api: KeycloakApi

    init {
        LocalBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(app))
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
        api = KeycloakApi(backend, storage, environment, TestVersionInfo)
    }

    @Test
    fun loginRefreshAndLogout() = runBlocking {
        val login = api.login(Authentication.Credentials("service@example.com", "service-pass"))
        // The access token's payload names the customer, as the MQTT session reads it.
        val payload = JsonParser.parseString(String(Base64.decode(login.access_token.split('.')[1], Base64.URL_SAFE)))
            .asJsonObject
        assertEquals("4b2f6c1e-8d1a-4f5e-9a3b-2c7d0e1f5a61", payload.get("sub").asString)
        assertEquals(300, login.expires_in)
        storage.saveLogin("service@example.com", login)

        val refreshed = api.refresh()
        assertNotEquals(login.access_token, refreshed.access_token)

        api.logout()
        val refused = assertThrows(HttpException::class.java) { runBlocking { api.refresh() } }
        assertEquals(400, refused.code())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val refused = assertThrows(HttpException::class.java) {
            runBlocking { api.login(Authentication.Credentials("service@example.com", "wrong")) }
        }
        assertEquals(401, refused.code())
    }
}
