/*
 * Returns a successful response's body, or logs the error body and throws BackendCallFailure with
 * it parsed as NetworkError.
 */
package feature.digitalfueling.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import core.network.NetworkError

import lib.logging.Log

import retrofit2.Response

internal fun <T> Gson.unwrap(response: Response<T>): T {
    // A successful response with a null body falls through and is thrown as a failure.
    response.body()?.let { if (response.isSuccessful) return it }
    val json = response.errorBody()?.string().also { Log.verbose { "$it" } }
    // No error body leaves error null.
    val error = json?.let { fromJson<NetworkError>(it, object : TypeToken<NetworkError>() {}.type) }
    throw BackendCallFailure(error, response)
}
