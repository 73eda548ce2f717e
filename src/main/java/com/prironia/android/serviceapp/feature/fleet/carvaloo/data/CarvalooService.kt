/*
 * Declares the Retrofit endpoints for the vendor's vehicle events, relative to the repository's
 * base URL. Both calls add a `lang` query taken from the device's default locale unless the caller
 * passes one.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data

import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooStatusBodyDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Locale

interface CarvalooService {

    /**
     * The default is evaluated on each call, so a device set to German sends lang=de.
     */
    @GET("v3/vehicles/{vin}/vendors/carvaloo/events")
    suspend fun getCarvalooEvents(
        @Path("vin") vin: String,
        @Query("lang") lang: String = Locale.getDefault().language
    ): Response<List<CarvalooEvent>>

    /**
     * The status body is serialised by the repository's Gson converter, and the response returns
     * the updated event.
     */
    @PATCH("v3/vendors/carvaloo/events/{eventId}/additional-info")
    suspend fun setCarvalooEventStatus(
        @Path("eventId") eventId: String,
        @Body body: CarvalooStatusBodyDTO,
        @Query("lang") lang: String = Locale.getDefault().language
    ): Response<CarvalooEvent>
}
