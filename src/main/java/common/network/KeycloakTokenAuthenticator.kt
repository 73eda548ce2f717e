package common.network

import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key.AccessToken

import lib.logging.Log

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * This authenticator allows to retry a previous, unauthorised request once.
 * Our [KeycloakTokenInterceptor] adds the access token to each outgoing request,
 * while this authenticator lets us redo a request with the current access token.
 */
internal class KeycloakTokenAuthenticator(
    private val blackboard: PersistentBlackboard
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val keycloakToken = blackboard[AccessToken]
        // Retries already made for this request: the responses that led to this one.
        val retryCounter = generateSequence(response.priorResponse) { it.priorResponse }.count()

        // Only the first 401 of a request yields a retry, and only with a stored token; returning
        // null makes OkHttp stop and hand the failed response to the caller.
        if (retryCounter < 1 && keycloakToken != null) {
            Log.verbose("Attempting to retry previous request")
            // header() replaces the Authorization header of the failed request, so the retry
            // carries the token read at this moment.
            return response.request.newBuilder()
                .header("Authorization", "Bearer $keycloakToken")
                .build()
        }

        Log.verbose("Skipping authentication on %s attempt", retryCounter)
        return null
    }
}
