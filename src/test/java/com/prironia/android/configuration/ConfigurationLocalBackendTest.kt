package com.prironia.android.configuration

import android.app.Application
import backend.LocalBackend
import common.data.MemoryBlackboard
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The configuration provider against the configuration replacement (stubs/backend), through the app's Local environment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationLocalBackendTest {

    @Test
    fun localConfigurationLoadsIntoRegions() {
        LocalBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val blackboard = MemoryBlackboard()
        val environments = CoreDomainModule().providesEnvironments(app)
        val environment = CoreCurrentEnvironment(blackboard, environments)
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
        val provider = ConfigurationProvider(EnvironmentConfigurations(environments, backend))

        val configuration = runBlocking { provider.getConfiguration(environment.acquireCx()) }

        assertEquals(
            listOf(listOf("Berlin", 1L, "8483", "ssl://localhost", "EU"), listOf("Hamburg", 2L, "8483", "ssl://localhost", "EU")),
            configuration.regions.map { listOf(it.name, it.locationId, it.sslPort, it.vServerMqttUri, it.region) })
        assertEquals(listOf("OPEL_CROSSLAND", "MINI_5_TUERER", "MINI_CABRIO"), configuration.buildSeries.map { it.buildSeriesId })
    }
}
