// Replacement for the digital fueling services (stubs/backend, see README "Back end replacements"),
// which feature/digitalfueling calls on the Local environment's host: Shell's fueling service
// (stations near a point, releasing and stopping a pump, finalizing the transaction) under
// /api/rental/digitalfuelingservice/, the Q8 payment-code service under
// /api/rental/q8-fueling-edgeservice/, and the gas stations of the geo data service under
// /api/geo/geodata/. Stations come from stubs/backend/data/fueling.json; fueling transactions and
// payment codes are kept in memory. Each request carries an access token of the sign-in stand-in;
// its subject is the customer. Errors answer with the service's error codes as {code, key, message}.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Serves three route prefixes from one object: serveOn registers shell, q8 and geo, and each of
 * them goes through serve. serve answers 401 when there is no valid bearer token. Otherwise it
 * runs the handler under the object's lock, with the token's subject as the customer, and turns a
 * thrown ServiceError into its status and a body of code, key and message. Enabling a pump creates
 * a Transaction in status PUMP_RELEASED. disablePump moves that transaction to CANCELLED. finalize
 * moves the customer's most recently created open transaction to FINALIZED and then calls paid.
 * releasedPump lets the vehicle server read an open release. Payment codes are eight random
 * digits, reported as EXPIRED once the clock passes their creation time plus the configured
 * validity.
 */
class Fueling(data: JsonObject, private val jwt: Jwt, private val paid: (customer: String, vin: String) -> Unit) {

    private class Station(
        val json: JsonObject,
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val countryCode: String,
        val pumps: List<String>,
        val withoutDigitalPayment: List<String>,
    )

    private class Transaction(val id: String, val customer: String, val vin: String, val station: String, val pump: String) {
        var status = "PUMP_RELEASED"
    }

    private class Q8Station(val id: String, val latitude: Double, val longitude: Double)

    private class PaymentCode(
        val authPartnerCode: String,
        val paymentCode: String,
        val customer: String,
        val vin: String,
        val createdAt: Long,
        val expirationAt: Long,
    )

    private class ServiceError(val status: Int, val code: String, val key: String, message: String) : Exception(message)

    private val shell = data["shell"].asJsonObject
    private val countries = shell["countries"].asJsonArray.map { it.asString }
    private val listRadius = shell["listRadiusMeters"].asDouble
    private val pumpRadius = shell["pumpRadiusMeters"].asDouble
    private val stations = shell["stations"].asJsonArray.map { it.asJsonObject }.associate { s ->
        s["stationId"].asString to Station(
            s, s["stationId"].asString, s["latitude"].asDouble, s["longitude"].asDouble, s["countryCode"].asString,
            s["pumps"].asJsonArray.map { it.asString }, s["pumpsWithoutDigitalPayment"].asJsonArray.map { it.asString },
        )
    }
    private val q8 = data["q8"].asJsonObject
    private val codeRadius = q8["codeRadiusMeters"].asDouble
    private val codeValidityMillis = q8["codeValiditySeconds"].asLong * 1000
    private val gasStations = data["gasStations"].asJsonObject
    private val q8Stations = gasStations["features"].asJsonArray.map { it.asJsonObject }.mapNotNull { feature ->
        val properties = feature["properties"].asJsonObject
        val q8Data = properties["q8DigitalFuelingData"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (properties["digitalFuelingType"]?.asString != "Q8" || q8Data == null) return@mapNotNull null
        val coordinates = feature["geometry"].asJsonObject["coordinates"].asJsonArray
        Q8Station(q8Data["stationId"].asString, coordinates[1].asDouble, coordinates[0].asDouble)
    }.associateBy { it.id }

    private val transactions = LinkedHashMap<String, Transaction>()
    private val codes = LinkedHashMap<String, PaymentCode>()

    fun serveOn(route: (String, HttpHandler) -> Unit) {
        route("/api/rental/digitalfuelingservice/", ::shell)
        route("/api/rental/q8-fueling-edgeservice/", ::q8)
        route("/api/geo/geodata/", ::geo)
    }

    private fun shell(exchange: HttpExchange) = serve(exchange) { customer ->
        val base = "/api/rental/digitalfuelingservice/v1/customer/"
        val path = requestURI.path
        when {
            requestMethod == "GET" && path == base + "stations" -> stationsNear(query())
            requestMethod == "POST" && path == base + "pump/enable" -> enablePump(customer, body())
            requestMethod == "POST" && path.startsWith(base + "pump/disable/") ->
                disablePump(customer, path.removePrefix(base + "pump/disable/"))
            requestMethod == "POST" && path == base + "finalizeFuelingTransaction" -> finalize(customer)
            else -> throw ServiceError(404, "0000007", "NOT_FOUND", "No such operation: $requestMethod $path")
        }
    }

    private fun q8(exchange: HttpExchange) = serve(exchange) { customer ->
        val base = "/api/rental/q8-fueling-edgeservice/v1/customer/paymentcode/"
        val path = requestURI.path
        when {
            requestMethod == "POST" && path == base -> createCode(customer, body())
            requestMethod == "GET" && path.startsWith(base) && path.length > base.length ->
                codeStatus(customer, path.removePrefix(base))
            else -> throw ServiceError(404, "0000007", "NOT_FOUND", "No such operation: $requestMethod $path")
        }
    }

    private fun geo(exchange: HttpExchange) = serve(exchange) {
        if (requestMethod != "GET" || requestURI.path != "/api/geo/geodata/v1/gas_stations") {
            throw ServiceError(404, "0000007", "NOT_FOUND", "No such operation: $requestMethod ${requestURI.path}")
        }
        gasStations
    }

    /** Answers [handle]'s result with 200, or its error; the customer is the token's subject. */
    private fun serve(exchange: HttpExchange, handle: HttpExchange.(customer: String) -> JsonObject) = with(exchange) {
        val claims = (jwt.check(requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")) as? Jwt.Check.Valid)?.claims
            ?: return@with reply(401)
        try {
            reply(200, synchronized(this@Fueling) { handle(claims["sub"].asString) })
        } catch (e: ServiceError) {
            reply(e.status, JsonObject().apply {
                addProperty("code", e.code)
                addProperty("key", e.key)
                addProperty("message", e.message)
            })
        }
    }

    private fun stationsNear(query: Map<String, String>): JsonObject {
        val latitude = query["latitude"]?.toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
            ?: throw ServiceError(400, "0000024", "BAD_LATITUDE", "latitude missing or out of range")
        val longitude = query["longitude"]?.toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
            ?: throw ServiceError(400, "0000025", "BAD_LONGITUDE", "longitude missing or out of range")
        val near = stations.values
            .map { it to distance(latitude, longitude, it.latitude, it.longitude) }
            .filter { (_, meters) -> meters <= listRadius }
            .sortedBy { (_, meters) -> meters }
        return JsonObject().apply {
            add("data", JsonArray().apply {
                near.forEach { (station, meters) ->
                    add(JsonObject().apply {
                        addProperty("stationId", station.id)
                        addProperty("name", station.json["name"].asString)
                        addProperty("address", station.json["address"].asString)
                        addProperty("latitude", station.latitude)
                        addProperty("longitude", station.longitude)
                        add("location", JsonObject().apply {
                            addProperty("latitude", station.latitude)
                            addProperty("longitude", station.longitude)
                            addProperty("countryCode", station.countryCode)
                        })
                        addProperty("distance", meters.toFloat())
                    })
                }
            })
        }
    }

    private fun enablePump(customer: String, request: JsonObject): JsonObject {
        val pump = request.text("pumpId") ?: throw ServiceError(400, "0000014", "BAD_PARAMETERS", "pumpId missing")
        val vin = request.text("vin") ?: throw ServiceError(400, "0000014", "BAD_PARAMETERS", "vin missing")
        val latitude = request["latitude"]?.asDouble ?: throw ServiceError(400, "0000024", "BAD_LATITUDE", "latitude missing")
        val longitude = request["longitude"]?.asDouble ?: throw ServiceError(400, "0000025", "BAD_LONGITUDE", "longitude missing")
        if (!pump.all { it.isDigit() }) throw ServiceError(400, "0000010", "PUMP_ID_NUMERIC", "pumpId must be numeric")
        val station = stations[request.text("stationId")]
            ?: throw ServiceError(404, "0000001", "RESOURCE_NOT_FOUND", "No station ${request.text("stationId")}")
        val country = request.text("siteCountry")
        if (country !in countries || country != station.countryCode) {
            throw ServiceError(400, "0000013", "COUNTRY_NOT_ALLOW", "Digital fueling is not offered in $country")
        }
        if (distance(latitude, longitude, station.latitude, station.longitude) > pumpRadius) {
            throw ServiceError(400, "0000021", "USER_TOO_FAR", "Customer is not at station ${station.id}")
        }
        if (pump !in station.pumps) throw ServiceError(400, "0000012", "UNKNOWN_PUMP", "No pump $pump at ${station.id}")
        if (pump in station.withoutDigitalPayment) {
            throw ServiceError(400, "0000020", "PUMP_NOT_SUPPORT", "Pump $pump takes no digital payment")
        }
        val open = transactions.values.filter { it.status == "PUMP_RELEASED" }
        if (open.any { it.customer == customer || it.vin == vin }) {
            throw ServiceError(409, "0000009", "FUELING_IN_PROGRESS", "A fueling of $vin is in progress")
        }
        if (open.any { it.station == station.id && it.pump == pump }) {
            throw ServiceError(409, "0000019", "PUMP_OCCUPIED", "Pump $pump is in use")
        }
        val transaction = Transaction(UUID.randomUUID().toString(), customer, vin, station.id, pump)
        transactions[transaction.id] = transaction
        return JsonObject().apply { addProperty("mppTransactionId", transaction.id) }
    }

    private fun disablePump(customer: String, transactionId: String): JsonObject {
        val transaction = transactions[transactionId]?.takeIf { it.customer == customer }
            ?: throw ServiceError(404, "0000007", "NOT_FOUND", "No transaction $transactionId")
        if (transaction.status != "PUMP_RELEASED") {
            throw ServiceError(409, "0000008", "PUMP_NOT_CANCELLABLE", "Transaction is ${transaction.status}")
        }
        transaction.status = "CANCELLED"
        return transaction.json()
    }

    private fun finalize(customer: String): JsonObject {
        val transaction = transactions.values.lastOrNull { it.customer == customer && it.status == "PUMP_RELEASED" }
            ?: throw ServiceError(404, "0000007", "NOT_FOUND", "No open transaction")
        transaction.status = "FINALIZED"
        paid(transaction.customer, transaction.vin)
        return transaction.json()
    }

    /** The customer's fueling of the vehicle while its pump is released, as the vehicle server reports it. */
    @Synchronized
    fun releasedPump(customer: String, vin: String): JsonObject? =
        transactions.values.lastOrNull { it.customer == customer && it.vin == vin && it.status == "PUMP_RELEASED" }?.let {
            JsonObject().apply {
                addProperty("provider", "SHELL")
                addProperty("mppTransactionId", it.id)
                addProperty("pumpId", it.pump)
                addProperty("stationId", it.station)
            }
        }

    private fun Transaction.json() = JsonObject().apply {
        addProperty("mppTransactionId", id)
        addProperty("status", status)
    }

    private fun createCode(customer: String, request: JsonObject): JsonObject {
        val vin = request.text("vin") ?: throw ServiceError(400, "0000002", "BAD_INPUT", "vin missing")
        val latitude = request["latitude"]?.asDouble ?: throw ServiceError(400, "0000002", "BAD_INPUT", "latitude missing")
        val longitude = request["longitude"]?.asDouble ?: throw ServiceError(400, "0000002", "BAD_INPUT", "longitude missing")
        val accuracy = request["userAccuracyMeters"]?.asDouble ?: 0.0
        val station = q8Stations[request.text("stationId")]
            ?: throw ServiceError(404, "0000001", "RESOURCE_NOT_FOUND", "No Q8 station ${request.text("stationId")}")
        // The fix may lie up to its accuracy away from where the customer stands.
        if (distance(latitude, longitude, station.latitude, station.longitude) - accuracy > codeRadius) {
            throw ServiceError(400, "0000048", "USER_TOO_FAR", "Customer is not at station ${station.id}")
        }
        val now = System.currentTimeMillis()
        val code = PaymentCode(
            authPartnerCode = UUID.randomUUID().toString(),
            paymentCode = (1..8).map { Random.nextInt(10) }.joinToString(""),
            customer = customer,
            vin = vin,
            createdAt = now,
            expirationAt = now + codeValidityMillis,
        )
        codes[code.authPartnerCode] = code
        return JsonObject().apply {
            addProperty("authPartnerCode", code.authPartnerCode)
            addProperty("expirationAt", code.expirationAt)
            addProperty("paymentCode", code.paymentCode)
        }
    }

    private fun codeStatus(customer: String, authPartnerCode: String): JsonObject {
        val code = codes[authPartnerCode]?.takeIf { it.customer == customer }
            ?: throw ServiceError(404, "0000001", "RESOURCE_NOT_FOUND", "No payment code $authPartnerCode")
        return JsonObject().apply {
            addProperty("customerUuid", code.customer)
            addProperty("vin", code.vin)
            addProperty("authPartnerCode", code.authPartnerCode)
            addProperty("paymentCode", code.paymentCode)
            addProperty("expirationAt", code.expirationAt)
            addProperty("createdAt", code.createdAt)
            addProperty("codeStatus", if (System.currentTimeMillis() > code.expirationAt) "EXPIRED" else "CREATED")
        }
    }

    private fun HttpExchange.body(): JsonObject =
        runCatching { JsonParser.parseString(requestBody.reader().readText()).asJsonObject }.getOrNull()
            ?: throw ServiceError(400, "0000002", "BAD_INPUT", "JSON body expected")

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    /** Meters between two points on a sphere of the earth's mean radius. */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 6_371_000.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }
}
