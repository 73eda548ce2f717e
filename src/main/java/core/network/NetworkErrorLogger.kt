/*
 * Logs a network error, or a fixed fallback message when given null.
 */
package core.network

import lib.logging.Log

internal object NetworkErrorLogger : (NetworkError?) -> Unit {

    override fun invoke(networkError: NetworkError?) {
        Log.error { networkError ?: "Unknown error" }
    }
}
