package common.network

import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key.AccessToken

import lib.logging.Log
import lib.util.ellipsized

import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor makes each outgoing network request to be signed by the current user's
 * access token.
 */
internal class KeycloakTokenInterceptor(
    private val blackboard: PersistentBlackboard
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val keycloakToken = blackboard[AccessToken]
        // Only a shortened form of the token goes into the log.
        val keycloakTokenEllipsized: String? = keycloakToken?.ellipsized()
        Log.verbose("Signing request with token %s", keycloakTokenEllipsized)
        // Runs for every outgoing request, so each one carries the token stored at send time, if any.
        val request = chain.request().newBuilder()
            .apply { if (keycloakToken != null) addHeader("Authorization", "Bearer $keycloakToken") }
            .build()
        return chain.proceed(request)
    }
}
