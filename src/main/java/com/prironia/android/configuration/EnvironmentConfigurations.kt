/*
 * Fetches the configuration from each acquired environment's host through a non-authenticated,
 * non-cached service. It returns the results keyed by environment name.
 */
package com.prironia.android.configuration

import com.prironia.android.base.configuration.Environment
import common.auth.Environments
import common.network.Backend
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EnvironmentConfigurations @Inject constructor(
    private val environments: Environments,
    private val backend: Backend
) {
    /**
     * Requests run one after another, and any failure propagates. If two environments share a
     * name, the later result is kept.
     */
    suspend fun retrieve() = environments.acquire().associateWith { environment ->
        backend
            .nonAuthNonCached(ConfigurationService::class.java, environment.free2moveHost)
            .configuration()
    }.mapKeys { (environment, _) -> environment.name }
}
