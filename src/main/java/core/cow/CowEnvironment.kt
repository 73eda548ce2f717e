/*
 * Builds a CowEnvironment from a platform Environment, making sure the SSL endpoint URI carries a
 * port. The location id becomes the location prefix string, and a missing user prefix becomes
 * empty.
 */
package core.cow

import com.prironia.android.base.configuration.Environment
import java.net.URI
import lib.logging.Log

data class CowEnvironment(
        val name: String,
        val userPrefix: String,
        val sslEndpointUri: String,
        val locationPrefix: String,
        val region: String,
        val isDebug: Boolean = false
) {
    companion object {
        fun Environment.toCowEnvironment(locationId: Long, port: String, uri: String, region: String) = CowEnvironment(
                name,
                userPrefix = userPrefix ?: "",
                sslEndpointUri = sslEndpointUri(uri, port),
                locationPrefix = locationId.toString(),
                region = region
        )

        private fun sslEndpointUri(uri: String, port: String) = try {
            URI(uri).let {
                when (it.port) {
                    -1 -> URI(it.scheme, it.userInfo, it.host, port.toInt(), it.path, it.query, it.fragment)
                    else -> it
                }.toString()
            }
        } catch (throwable: Throwable) {
            Log.error(throwable, "failed updating endpoint URI")
            // If the URI cannot be parsed or the port is not a number (e.g. "abc"), the error is
            // logged and the original string is used unchanged.
            uri
        }
    }
}
