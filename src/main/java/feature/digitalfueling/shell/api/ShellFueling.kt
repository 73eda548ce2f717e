/*
 * Declares Retrofit suspend POST calls for the digital fueling customer API. Each returns a
 * Response, so callers must check the HTTP status themselves instead of catching an exception for
 * error codes.
 */
package feature.digitalfueling.shell.api

import feature.digitalfueling.shell.model.EnablePumpForFuelingRequest
import feature.digitalfueling.shell.model.PreparePumpForFuelingResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ShellFueling {

    @POST("api/rental/digitalfuelingservice/v1/customer/pump/enable")
    suspend fun startFueling(
        @Body request: EnablePumpForFuelingRequest
    ): Response<PreparePumpForFuelingResponse>

    /**
     * Retrofit puts transactionId into the {mppTransactionId} path segment and URL-encodes it.
     */
    @POST("api/rental/digitalfuelingservice/v1/customer/pump/disable/{mppTransactionId}")
    suspend fun stopFueling(
        @Path("mppTransactionId") transactionId: String
    ): Response<okhttp3.ResponseBody>

    @POST("api/rental/digitalfuelingservice/v1/customer/finalizeFuelingTransaction")
    suspend fun finalizeTransaction(): Response<okhttp3.ResponseBody>
}
