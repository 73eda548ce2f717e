// Replacement for the configuration REST service (stubs/backend, see README "Back end replacements"):
// the app configuration (locations with their MQTT URIs, build series) that
// com/prironia/android/configuration reads, and the feature toggles app/data/AppFeatureToggles.kt
// reads, from stubs/backend/data/configuration.json and featuretoggles.json.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

class Configuration(private val configuration: JsonObject, private val toggles: JsonArray) {

    fun handle(exchange: HttpExchange) = with(exchange) {
        when {
            requestMethod != "GET" -> reply(405)
            requestURI.path == "/api/rental/appdata/v5/external/configurations" -> reply(200, configuration)
            // The app appends this path as one encoded segment; the decoded path is matched.
            requestURI.path == "/api/rental/appdata/v1/external/featuretoggles/service" ->
                reply(200, togglesFor(query()["locationId"]?.toLongOrNull()))
            else -> reply(404)
        }
    }

    /** Names of the toggles on for the location: those without a location list, and those listing it. */
    private fun togglesFor(locationId: Long?) = JsonArray().apply {
        toggles.map { it.asJsonObject }
            .filter { toggle ->
                val locations = toggle.getAsJsonArray("locationIds") ?: return@filter true
                locations.any { it.asLong == locationId }
            }
            .forEach { add(it.get("name")) }
    }
}
