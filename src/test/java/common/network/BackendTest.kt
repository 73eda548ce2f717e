/*
 * Checks that Backend's defaultAuthClient retries a 401 once, using the access token then current
 * in the blackboard. A LocalServer accepts only validToken. On a refusal it writes validToken into
 * the blackboard, much as a token refresh would.
 */
package common.network

import android.app.Application
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key.AccessToken
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {

    private val blackboard = MemoryBlackboard()
    private var validToken = ""
    /**
     * When false, the server leaves the blackboard alone, so the retry repeats the refused token.
     */
    private var refreshOn401 = true

    @Test
    fun eachUnauthorizedRequestIsRetriedOnceWithTheCurrentToken() {
        LocalServer { request ->
            if (request.headers["authorization"] == "Bearer $validToken") 200 to "{}"
            else 401.to("").also { if (refreshOn401) blackboard[AccessToken] = validToken }
        }.use { server ->
            val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo),
                RuntimeEnvironment.getApplication(), FixedEnvironment(testEnvironment(server.url)))
            fun call() = backend.defaultAuthClient.newCall(Request.Builder().url("${server.url}/ping").build())
                .execute().use { it.code }

            blackboard[AccessToken] = "t1"
            validToken = "t2"
            assertEquals(200, call())
            // a later request gets its own retry
            validToken = "t3"
            assertEquals(200, call())
            // a retry that is refused too ends with the 401
            refreshOn401 = false
            validToken = "t4"
            assertEquals(401, call())

            assertEquals(
                listOf("t1", "t2", "t2", "t3", "t3", "t3").map { "Bearer $it" },
                server.requests.map { it.headers["authorization"] }
            )
        }
    }
}
