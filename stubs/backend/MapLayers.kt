// Replacement for the legacy map layers of the geo data service (stubs/backend, see README "Back end
// replacements"), which feature/map/MapRepository.kt reads on the Local environment's host without
// sign-in: a location's home area (operation areas), gas stations and parking spots under
// /api/geo/legacy/. They come from stubs/backend/data/map-layers.json, by the location's lowercase
// name, in the shapes of the app's OperationAreas, GasStations and ParkingSpots; an unknown location
// has none of them (empty lists).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

class MapLayers(private val data: JsonObject) {

    fun handle(exchange: HttpExchange) = with(exchange) {
        val path = requestURI.path.removePrefix("/api/geo/legacy/")
        val (layer, location) = when {
            requestMethod != "GET" -> return@with reply(405)
            path == "operationareas" -> "operationAreas" to query()["loc"]
            path == "gasstations" -> "gasStations" to query()["loc"]
            path.startsWith("parkinglots/") -> "parkingSpots" to path.removePrefix("parkinglots/")
            else -> return@with reply(404)
        }
        reply(200, data[location.orEmpty()]?.asJsonObject?.get(layer) ?: none(layer))
    }

    private fun none(layer: String): JsonElement =
        if (layer == "parkingSpots") JsonArray() else JsonObject().apply { add("placemarks", JsonArray()) }
}
