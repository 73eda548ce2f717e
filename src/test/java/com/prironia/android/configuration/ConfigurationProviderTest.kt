/*
 * Checks that ConfigurationProvider, built on EnvironmentConfigurations over a Backend pointed at
 * a LocalServer, turns the server's configuration JSON into regions and build series. The stub
 * Environments hands out the one test environment. The provider is asked for that environment
 * twice: first with a valid body, then after the body's build series have been emptied.
 */
package com.prironia.android.configuration

import android.app.Application
import com.prironia.android.base.configuration.Environment
import common.auth.Environments
import common.data.MemoryBlackboard
import common.network.Backend
import common.network.FixedEnvironment
import common.network.LocalServer
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.network.testEnvironment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationProviderTest {

    /**
     * A var, because the server lambda interpolates it on every request, so reassigning it changes
     * the next response body.
     */
    private var buildSeries = """[{"buildSeriesId":"B1","brandName":"Brand","brandIconUrl":"","vehicleName":"Car","blinkable":true}]"""
    /**
     * Of the two locations only Berlin carries vserverMqttUri; Nowhere has none and is expected to
     * produce no region.
     */
    private val server = LocalServer {
        200 to """{"locations":[
            {"locationId":7,"locationName":"Berlin","vserverMqttUri":"ssl://localhost:8883","region":"eu",
             "mapSection":{"center":{"latitude":52.52,"longitude":13.4}}},
            {"locationId":8,"locationName":"Nowhere","region":"eu","mapSection":{"center":{"latitude":1,"longitude":2}}}
            ],"config":{"buildSeries":$buildSeries}}"""
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun locationsWithAnMqttUriBecomeRegions() {
        val environment = testEnvironment(server.url)
        val backend = Backend(MemoryBlackboard(), UserAgentInterceptor(TestVersionInfo),
            RuntimeEnvironment.getApplication(), FixedEnvironment(environment))
        val environments = object : Environments {
            override val all = CompletableDeferred(listOf(environment))

            override suspend fun acquire(): List<Environment> = all.await()
        }
        val provider = ConfigurationProvider(EnvironmentConfigurations(environments, backend))

        val configuration = runBlocking { provider.getConfiguration(environment) }

        // A single recorded request shows the first fetch went to this configurations path exactly
        // once.
        assertEquals("/api/rental/appdata/v5/external/configurations", server.requests.single().path)
        val region = configuration.regions.single()
        assertEquals(listOf("Berlin", 7L, "8883", "ssl://localhost", "eu"),
            listOf(region.name, region.locationId, region.sslPort, region.vServerMqttUri, region.region))
        assertEquals(52.52, region.center.latitude, 0.0)
        assertEquals(listOf("B1"), configuration.buildSeries.map { it.buildSeriesId })

        // The second call must reach the server again and now gets an empty buildSeries array,
        // which the provider rejects with IllegalStateException.
        buildSeries = "[]"
        assertThrows(IllegalStateException::class.java) {
            runBlocking { provider.getConfiguration(environment) }
        }
    }
}
