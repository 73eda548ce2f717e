package com.prironia.android.serviceapp.feature.fleet.damage.data

import java.util.Locale
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Fleet vehicle issue endpoints.
 */
interface DamageService {

    /**
     * Get reported damages of the given vehicle.
     *
     * @param vin vehicle identification number.
     * @param lang language.
     * @return list of categorized reported damages.
     */
    @GET("v1/vehicles/{vin}/categorized-issues")
    suspend fun getIssues(
        @Path("vin") vin: String,
        @Query("lang") lang: String = Locale.getDefault().language
    ): Response<List<CategorizedDamageDto>>

    /**
     * Report damage.
     *
     * @param vin vehicle identification number.
     * @param body damage to report.
     * @param lang language.
     * @return created [DamageDto].
     */
    @POST("v1/vehicles/{vin}/issues")
    suspend fun reportIssue(
        @Path("vin") vin: String,
        @Body body: DamageToReportDto,
        @Query("lang") lang: String = Locale.getDefault().language
    ): Response<DamageDto>

    /**
     * Get pictures of the given damage.
     *
     * @param vin vehicle identification number.
     * @param issue damage id.
     * @return list of damage pictures.
     */
    @GET("v1/vehicles/{vin}/issues/{issue}/images")
    suspend fun getIssueImages(
        @Path("vin") vin: String,
        @Path("issue") issue: String
    ): Response<List<DamagePictureDto>>

    /**
     * Upload picture to the given damage.
     *
     * @param vin vehicle identification number.
     * @param issue damage id.
     * @param file file to be uploaded.
     * @return uploaded [DamagePictureDto].
     */
    @Multipart
    @POST("v1/vehicles/{vin}/issues/{issue}/images")
    suspend fun uploadIssueImage(
        @Path("vin") vin: String,
        @Path("issue") issue: String,
        @Part file: MultipartBody.Part
    ): Response<DamagePictureDto>

    /**
     * Confirm damage.
     *
     * @param vin vehicle identification number.
     * @param issue damage id.
     * @param body confirmation data.
     * @return confirmed [DamageDto].
     */
    @PATCH("v1/vehicles/{vin}/issues/{issue}")
    suspend fun confirmIssue(
        @Path("vin") vin: String,
        @Path("issue") issue: String,
        @Body body: DamageConfirmData
    ): Response<DamageDto>

    /**
     * Close damage.
     *
     * @param vin vehicle identification number.
     * @param issue damage id.
     * @param body close data.
     * @return closed [DamageDto].
     */
    @PATCH("v1/vehicles/{vin}/issues/{issue}")
    suspend fun closeIssue(
        @Path("vin") vin: String,
        @Path("issue") issue: String,
        @Body body: DamageCloseData
    ): Response<DamageDto>

    /**
     * Get damage categories.
     *
     * @param lang language.
     * @return tree of damage categories.
     */
    @GET("v3/public/categories")
    suspend fun getCategories(
        @Query("lang") lang: String = Locale.getDefault().language
    ): Response<DamagesTreeDto>
}
