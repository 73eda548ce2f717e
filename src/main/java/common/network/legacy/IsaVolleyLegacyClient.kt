/*
 * Sends legacy GET requests through Volley and reports the parsed body or the error to a callback
 * as a Result. Each call only builds the request. A coroutine then finds the current environment,
 * reuses or creates that environment's IsaVolley, and adds the request to its queue.
 */
package common.network.legacy

import android.content.Context

import com.android.volley.Request
import com.prironia.android.base.configuration.Environment

import common.auth.CurrentEnvironment

import java.net.CookieHandler
import java.net.CookieManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.AutoCancelCx

@Singleton
internal class IsaVolleyLegacyClient @Inject constructor(
    private val environment: CurrentEnvironment, private val context: Context
) : LegacyClient, AutoCancelCx by AutoCancelCx("IsaVolleyLegacyClient") {

    private val manager = CookieManager()

    /**
     * This makes the manager the process-wide default cookie handler.
     */
    init {
        CookieHandler.setDefault(manager)
    }

    /**
     * Holds one client per environment, so switching environments never reuses another
     * environment's client.
     */
    private val clients = mutableMapOf<Environment, IsaVolley>()

    /**
     * Used only for logging; unknown method codes are printed as their number.
     */
    private fun getName(method: Int): String {
        return when (method) {
            Request.Method.GET -> "GET"
            Request.Method.POST -> "POST"
            Request.Method.PUT -> "PUT"
            Request.Method.DELETE -> "DELETE"
            else -> method.toString()
        }
    }

    private suspend fun acquireClient(): IsaVolley {
        val env = environment.acquireCx()
        return clients.getOrPut(env) {
            Log.info("creating legacy client for " + env.name)
            IsaVolley(context, env)
        }
    }

    /**
     * Returns at once, so the request may not be queued yet when get returns.
     */
    private fun <T> execute(request: Request<T>) {
        launch {
            val client = acquireClient()
            Log.verbose { "--> ${getName(request.method)} ${request.url}" }
            client.queue.add(request)
        }
    }

    override fun <T> get(url: String, responseType: Class<T>, result: (Result<T>) -> Unit) {
        execute(
            GsonRequest(
                url,
                responseType, null,
                { response ->
                    Log.info("<-- 200 $url")
                    Log.verbose { "$response" }
                    result(Result.success(response))
                },
                { error ->
                    val status = error.networkResponse?.statusCode
                    // The status is null when the error came without a network response.
                    val message = error.message
                    Log.error("<-- $status $message")
                    result(Result.failure(error))
                })
        )
    }
}
