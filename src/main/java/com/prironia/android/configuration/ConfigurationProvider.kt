/*
 * Builds the app configuration for one environment. It fetches every environment's configuration
 * through EnvironmentConfigurations, turns each into an AppConfiguration keyed by environment
 * name, and returns the one requested. Locations with no MQTT URI are dropped. The rest become
 * Regions, with the host and port split at the URI's last colon.
 */
package com.prironia.android.configuration

import com.prironia.android.base.configuration.Environment
import com.prironia.android.base.configuration.Region
import com.prironia.android.base.model.Location
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log

@Singleton
class ConfigurationProvider @Inject constructor(
    private val configurations: EnvironmentConfigurations
) {

    /**
     * Refetches all environments on every call. It throws IllegalStateException if the name is
     * absent or the entry has no build series or no regions.
     */
    suspend fun getConfiguration(environment: Environment): AppConfiguration =
        fetchConfigurations()[environment.name]
            .takeIf { it?.buildSeries?.isNotEmpty() == true && it.regions.isNotEmpty() }
            ?.also { Log.verbose { "configuration for $environment accepted" } }
            ?: error("Configuration for $environment not found or invalid")

    private suspend fun fetchConfigurations() =
        configurations.retrieve()
            .mapValues { (_, value) ->
                Log.info { value.config.buildSeries.map { it.buildSeriesId }.sorted() }
                AppConfiguration(value.locations.toRegions(), value.config.buildSeries)
            }

    private companion object {
        val Location.sslPort: String get() = vserverMqttUri.substring(vserverMqttUri.lastIndexOf(':') + 1)

        val Location.sslHost: String get() = vserverMqttUri.substring(0, vserverMqttUri.lastIndexOf(':'))

        fun List<Location>.toRegions(): List<Region> = mapNotNull { location ->
            location.takeIf { it.vserverMqttUri != null }?.run {
                Region(
                    name = locationName,
                    locationId = locationId,
                    sslPort = sslPort,
                    vServerMqttUri = sslHost,
                    region = region,
                    center = mapSection.center
                )
            }
        }
    }
}
