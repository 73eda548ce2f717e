// Replacement for the digital charging service (stubs/backend, see README "Back end replacements"):
// the charging stations of a location with their ports, and one charging session per signed-in user,
// under api/rental/digital-charging/v1/customer/, as feature/digitalcharging/data/network/
// DigitalChargingService.kt calls it with the access token of the sign-in stand-in. The stations come
// from stubs/backend/data/charging-stations.json; starting a session takes a free port, ending it
// frees the port again. Errors carry the service's codes in a JSON body ({"code": ...}).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import kotlin.math.cos
import kotlin.math.hypot

class DigitalCharging(private val jwt: Jwt, private val stations: JsonArray, private val changed: (vin: String) -> Unit) {

    private class Session(val station: JsonObject, val port: JsonObject, val vin: String)

    /** The running session of each user (the token's subject). */
    private val sessions = mutableMapOf<String, Session>()

    /** Another vehicle plugged in at the port: the charger reports it charging. */
    @Synchronized
    fun occupy(portId: String) = stations.map { it.asJsonObject }.flatMap { it.ports() }
        .first { it.get("id").asString == portId }.addProperty("status", CHARGING)

    /** Whether a charging session for the vehicle runs. */
    @Synchronized
    fun charging(vin: String) = sessions.values.any { it.vin == vin }

    fun handle(exchange: HttpExchange) = synchronized(this) {
        with(exchange) {
            val user = (jwt.check(requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                as? Jwt.Check.Valid)?.claims?.get("sub")?.asString
                ?: return@with reply(401)
            val path = requestURI.path.removePrefix(BASE)
            when {
                requestMethod == "GET" && path == "stations" -> stationsNear(query())
                requestMethod == "GET" && path.startsWith("stations/") -> station(path.removePrefix("stations/"))
                requestMethod == "POST" && path == "sessions/start" -> start(user)
                requestMethod == "POST" && path == "sessions/refresh" -> refresh(user)
                requestMethod == "POST" && path == "sessions/end" -> end(user)
                else -> reply(404)
            }
        }
    }

    /** The location's stations, nearest to the given point first, each with whether a port is free. */
    private fun HttpExchange.stationsNear(query: Map<String, String>) {
        val locationId = query["locationId"]?.toLongOrNull() ?: return reply(400, error("MISSING_LOCATION"))
        val latitude = query["latitude"]?.toDoubleOrNull() ?: return reply(400, error("MISSING_POSITION"))
        val longitude = query["longitude"]?.toDoubleOrNull() ?: return reply(400, error("MISSING_POSITION"))
        val result = JsonArray()
        stations.map { it.asJsonObject }
            .filter { it.get("locationId").asLong == locationId }
            .sortedBy {
                val dLat = it.get("latitude").asDouble - latitude
                val dLng = (it.get("longitude").asDouble - longitude) * cos(Math.toRadians(latitude))
                hypot(dLat, dLng)
            }
            .forEach { station ->
                result.add(JsonObject().apply {
                    addProperty("id", station.get("id").asString)
                    addProperty("available", station.ports().any { it.status() == AVAILABLE })
                    add("latitude", station.get("latitude"))
                    add("longitude", station.get("longitude"))
                })
            }
        reply(200, result)
    }

    private fun HttpExchange.station(id: String) {
        val station = find(id) ?: return reply(404, error("STATION_NOT_FOUND"))
        reply(200, JsonObject().apply {
            listOf("id", "name", "address", "city").forEach { add(it, station.get(it)) }
            add("coordinate", JsonObject().apply {
                add("latitude", station.get("latitude"))
                add("longitude", station.get("longitude"))
            })
            add("ports", station.getAsJsonArray("ports"))
        })
    }

    private fun HttpExchange.start(user: String) {
        val body = runCatching { JsonParser.parseReader(requestBody.reader()).asJsonObject }.getOrNull()
            ?: return reply(400, error("BAD_REQUEST"))
        val vin = body.get("vin")?.asString.orEmpty()
        if (vin.isBlank()) return reply(400, error("MISSING_VIN"))
        if (sessions.containsKey(user)) return reply(409, error("SESSION_ALREADY_ACTIVE"))
        val station = find(body.get("stationId")?.asString) ?: return reply(404, error("STATION_NOT_FOUND"))
        val port = station.ports().firstOrNull { it.get("id").asString == body.get("portId")?.asString }
            ?: return reply(404, error("PORT_NOT_FOUND"))
        if (port.status() != AVAILABLE) return reply(409, error("PORT_NOT_AVAILABLE"))
        port.addProperty("status", CHARGING)
        sessions[user] = Session(station, port, vin)
        changed(vin)
        reply(200)
    }

    /** A started session is charging (ACTIVE); without one the user has nothing to follow. */
    private fun HttpExchange.refresh(user: String) {
        if (sessions[user] == null) return reply(404, error(NO_ACTIVE_SESSION))
        reply(200, JsonObject().apply { addProperty("status", "ACTIVE") })
    }

    private fun HttpExchange.end(user: String) {
        val session = sessions.remove(user) ?: return reply(404, error(NO_ACTIVE_SESSION))
        session.port.addProperty("status", AVAILABLE)
        changed(session.vin)
        reply(200)
    }

    private fun find(id: String?) = stations.map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
    private fun JsonObject.ports() = getAsJsonArray("ports").map { it.asJsonObject }
    private fun JsonObject.status() = get("status").asString
    private fun error(code: String) = JsonObject().apply { addProperty("code", code) }

    private companion object {
        const val BASE = "/api/rental/digital-charging/v1/customer/"
        const val AVAILABLE = "AVAILABLE"
        const val CHARGING = "CHARGING"
        const val NO_ACTIVE_SESSION = "0000017"
    }
}
