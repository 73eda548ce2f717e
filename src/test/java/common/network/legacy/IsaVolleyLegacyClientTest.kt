/*
 * Tests the legacy client's GET against a local server. The test changes the server's status
 * between two calls: a 200 body is parsed into the requested array class, and a 500 comes back as
 * a failed Result. Results are delivered through the main looper, so each call is followed by
 * awaitMain before the next step.
 */
package common.network.legacy

import android.app.Application
import android.os.Looper
import common.network.FixedEnvironment
import common.network.LocalServer
import common.network.testEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsaVolleyLegacyClientTest {

    /**
     * Idles the Robolectric main looper until done() holds, for at most 500 rounds with a 10 ms
     * sleep each, about five seconds. On timeout it returns silently and leaves the assertions to
     * fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun getParsesTheJsonBodyAndReportsHttpErrorsAsFailures() {
        var status = 200
        LocalServer { status to """["CowList","MapClustering"]""" }.use { server ->
            val client = IsaVolleyLegacyClient(FixedEnvironment(testEnvironment(server.url)),
                RuntimeEnvironment.getApplication())
            val results = mutableListOf<Result<Array<String>>>()

            client.get("${server.url}/toggles", Array<String>::class.java) { results += it }
            awaitMain { results.size == 1 }
            // The server lambda reads status on each request, so only the second call is answered
            // with 500.
            status = 500
            client.get("${server.url}/toggles", Array<String>::class.java) { results += it }
            awaitMain { results.size == 2 }

            assertEquals(listOf("CowList", "MapClustering"), results[0].getOrThrow().toList())
            assertTrue(results[1].isFailure)
            assertEquals("/toggles", server.requests[0].path)
        }
    }
}
