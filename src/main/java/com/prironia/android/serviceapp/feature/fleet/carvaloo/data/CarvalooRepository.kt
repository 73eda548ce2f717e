/*
 * Builds an authenticated Retrofit client for the vendor's vehicle events and exposes two calls:
 * fetching the events for a VIN and updating one event's status. The client comes from a flow that
 * `backend.envAware` produces for the current environment. Each public method returns a cold flow
 * that waits for the first client, makes one request and emits its wrapped result.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data

import android.net.Uri
import com.prironia.android.base.configuration.Environment
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooStatusBodyDTO
import com.google.gson.GsonBuilder
import common.network.Backend
import core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CarvalooRepository @Inject constructor(
    private val backend: Backend
) {

    /**
     * The client flow is built only on first use and then shared by both calls, since the
     * repository is a singleton.
     */
    private val serviceFlow by lazy {
        backend.envAware {
            backend.auth(CarvalooService::class.java, baseUrl(it)) {
                addConverterFactory(gsonConverter())
            }
        }
    }

    /**
     * The relative paths in the service are resolved against this URL, so it must end in the slash
     * appended here.
     */
    private fun baseUrl(environment: Environment) = Uri
        .parse(environment.fmmUrl)
        .buildUpon()
        .appendEncodedPath("serviceapp/vit/")
        .build()
        .toString()

    /**
     * `Z` in this pattern expects a numeric offset such as +0100, not +01:00.
     */
    private fun gsonConverter() = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .create()
        .let { GsonConverterFactory.create(it) }

    /**
     * Suspends until the environment flow emits, then uses that first client only.
     */
    private suspend fun carvalooService(): CarvalooService = serviceFlow.first()

    /**
     * Nothing runs until the flow is collected, and each collection sends a new request.
     */
    fun getCarvalooEvents(vin: String): Flow<NetworkResult<List<CarvalooEvent>>> = flow {
        // Brings the members of `NetworkResult`'s companion into scope so that `asNetworkResult`
        // resolves on the `Response`.
        with(NetworkResult) {
            emit(carvalooService().getCarvalooEvents(vin).asNetworkResult())
        }
    }

    fun setCarvalooEventStatus(
        eventId: String,
        status: CarvalooStatusBodyDTO
    ): Flow<NetworkResult<CarvalooEvent>> = flow {
        with(NetworkResult) {
            emit(carvalooService().setCarvalooEventStatus(eventId, status).asNetworkResult())
        }
    }
}
