package com.prironia.android.configuration

import com.prironia.android.base.model.Location
import retrofit2.http.GET

/**
 * Retrofit endpoint that returns one environment's locations and build series together, which
 * ConfigurationProvider converts into an AppConfiguration.
 */
interface ConfigurationService {
    @GET("api/rental/appdata/v5/external/configurations")
    suspend fun configuration(): AppConfigurationDto

    data class AppConfig(
        val buildSeries: List<BuildSeries>
    )

    data class AppConfigurationDto(
        val locations: List<Location>,
        val config: AppConfig
    )
}
