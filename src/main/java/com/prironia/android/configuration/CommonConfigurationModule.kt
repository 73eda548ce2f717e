/*
 * Provides one singleton FindBuildSeries that reads build series from the configuration of the
 * current environment. all resolves the environment once per call. flow reloads the list on each
 * environment emission. byIdOrFallback searches all case-insensitively, and on a miss it logs the
 * error and builds a series from the id.
 */
package com.prironia.android.configuration

import common.auth.CurrentEnvironment
import common.vehicle.FindBuildSeries
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import lib.logging.Log

@Module
internal object CommonConfigurationModule {
    @Singleton
    @Provides
    @JvmName("providesFindBuildSeries\$configuration_release")
    internal fun providesFindBuildSeries(
        env: CurrentEnvironment,
        config: ConfigurationProvider
    ): FindBuildSeries = object : FindBuildSeries {
        override suspend fun all(): List<BuildSeries> {
            val environment = env.acquireCx()
            return config.getConfiguration(environment).buildSeries
        }

        // Each environment emitted by env.flow() triggers a fresh getConfiguration lookup.
        override suspend fun flow(): Flow<List<BuildSeries>> =
            env.flow().map { config.getConfiguration(it).buildSeries }

        override suspend fun byIdOrFallback(id: String): BuildSeries {
            // For example, "abc" matches buildSeriesId "ABC"; if ids repeat, the first in list
            // order wins.
            val buildSeries = all().firstOrNull { it.buildSeriesId.equals(id, ignoreCase = true) }

            buildSeries?.let {
                return it
            }

            // allIds calls all() again, so a miss reads the configuration twice.
            Log.trackedError("build series not found: $id (all: ${allIds()})")

            // Unknown id: build a placeholder series named after the id
            return BuildSeries(
                buildSeriesId = id,
                brandName = id,
                brandIconUrl = "",
                vehicleName = "",
                blinkable = false
            )
        }

        private suspend fun allIds() = all().map { it.buildSeriesId }.distinct()
    }
}
