/*
 * Wraps a backend damage service for a vehicle, identified by VIN, behind suspend calls. These
 * calls close, confirm and report issues, upload and fetch issue pictures, list open issues and
 * load the damage category tree. Each call first takes a service from a lazily built flow that
 * backend.envAware derives from the environment. It then wraps the service call with
 * NetworkResult.asNetworkResult.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data

import android.net.Uri
import com.prironia.android.base.configuration.Environment
import com.google.gson.GsonBuilder
import common.network.Backend
import core.network.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class DamageRepository @Inject constructor(
    private val backend: Backend
) {

    /**
     * The flow is created once, on first access, and is then shared by every call in this
     * singleton.
     */
    private val damageServiceFlow: Flow<DamageService> by lazy {
        backend.envAware { env ->
            backend.auth(DamageService::class.java, baseUrl(env)) {
                addConverterFactory(gsonConverter())
            }
        }
    }

    /**
     * Appending the segment as already encoded keeps its slashes as path separators, and the
     * trailing slash satisfies Retrofit's rule that a base URL ends in one.
     */
    private fun baseUrl(environment: Environment) = Uri
        .parse(environment.fmmUrl)
        .buildUpon()
        .appendEncodedPath("serviceapp/vit/")
        .build()
        .toString()

    private fun gsonConverter(): GsonConverterFactory {
        // The Z pattern reads and writes a numeric zone offset such as +0100 after the seconds.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
        return GsonConverterFactory.create(gson)
    }

    /**
     * Suspends until the flow emits, then uses only that first service for this one request.
     */
    private suspend fun damageService() = damageServiceFlow.first()

    suspend fun closeIssue(
        vin: String,
        issue: String,
        data: DamageCloseData
    ): NetworkResult<DamageDto> = NetworkResult.asNetworkResult(
        damageService()
            .closeIssue(vin, issue, data)
    )

    suspend fun confirmIssue(
        vin: String,
        issue: String,
        data: DamageConfirmData
    ): NetworkResult<DamageDto> = NetworkResult.asNetworkResult(
        damageService()
            .confirmIssue(vin, issue, data)
    )

    suspend fun reportIssue(
        vin: String,
        data: DamageToReportDto
    ): NetworkResult<DamageDto> = NetworkResult.asNetworkResult(
        damageService()
            .reportIssue(vin, data)
    )

    suspend fun uploadIssueImage(
        vin: String,
        issue: String,
        data: MultipartBody.Part
    ): NetworkResult<DamagePictureDto> = NetworkResult.asNetworkResult(
        damageService()
            .uploadIssueImage(vin, issue, data)
    )

    suspend fun getIssueImages(
        vin: String,
        issue: String
    ): NetworkResult<List<DamagePictureDto>> = NetworkResult.asNetworkResult(
        damageService()
            .getIssueImages(vin, issue)
    )

    suspend fun getDamageCategories(): NetworkResult<DamagesTreeDto> = NetworkResult.asNetworkResult(
        damageService()
            .getCategories()
    )

    /**
     * This call returns a cold flow, so the request runs anew on each collection and emits exactly
     * one result.
     */
    fun getOpenIssues(vin: String): Flow<NetworkResult<List<CategorizedDamageDto>>> = flow {
        emit(NetworkResult.asNetworkResult(damageService().getIssues(vin)))
    }

}
