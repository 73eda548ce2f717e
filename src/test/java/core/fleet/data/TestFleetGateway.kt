/*
 * Combines a LocalServer with a real ApolloFleetRepository that talks to it. The server reads
 * operationName from each request body, replies with the JSON stored under that name, and keeps
 * every request so that variables can read them back. init fills the blackboard with tokens, a
 * current token time and location 4711 before building the backend, so requests go out as a
 * logged-in user at that location. close stops the server and belongs in each test's teardown.
 */
package core.fleet.data

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import common.auth.KeycloakStorage
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key
import common.network.Backend
import common.network.FixedEnvironment
import common.network.LocalServer
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.network.testEnvironment
import java.io.Closeable
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch

/**
 * A fleet gateway on a [LocalServer] that answers each GraphQL operation by its name from
 * [answers], and the app's [ApolloFleetRepository] talking to it, logged in at location 4711.
 */
class TestFleetGateway(context: Application, val blackboard: MemoryBlackboard = MemoryBlackboard()) : Closeable {

    /**
     * Keyed by operationName. The server looks up an answer on each request, so answers stored
     * during a test apply to every later request.
     */
    val answers = mutableMapOf<String, String>()

    private val server = LocalServer { request ->
        val name = JsonParser.parseString(request.body).asJsonObject["operationName"].asString
        // Unknown operations still get status 200, with a GraphQL error that names the operation.
        // The repository then reports this as an error result rather than a transport failure.
        200 to (answers[name] ?: """{"errors":[{"message":"unexpected $name"}]}""")
    }

    val repository: ApolloFleetRepository

    init {
        val environment = FixedEnvironment(testEnvironment(server.url))
        val clock = Clock()
        blackboard[Key.AccessToken] = "access"
        blackboard[Key.RefreshToken] = "refresh"
        // Set to the current time, so the stored tokens start with an age of zero.
        blackboard[Key.LastTokenUpdateEpochMillis] = clock.instant().toEpochMilli()
        // This 4711 shows up as location.backofficeId in the query strings.
        blackboard[Key.LocationId] = 4711L
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), context, environment)
        repository = ApolloFleetRepository(
            ApolloFactory(environment, backend, context),
            blackboard,
            KeycloakStorage(blackboard, DirectDispatch(Concurrency()), clock)
        )
    }

    /** The variables of each request for the operation [name], in order. */
    fun variables(name: String): List<JsonObject> = server.requests
        .map { JsonParser.parseString(it.body).asJsonObject }
        .filter { it["operationName"].asString == name }
        .map { it["variables"].asJsonObject }

    override fun close() = server.close()

    companion object {
        /** A fleet vehicle as the gateway sends it, assigned to the current user or another one. */
        fun vehicle(vin: String, longitude: Double, latitude: Double, mine: Boolean = true) = """{"__typename":"Vehicle","id":"v-$vin",
              "vin":"$vin","distance":1234.5,"plate":"B-SV 101",
              "assignment":{"__typename":"Assignment","id":"a-$vin","isAssignable":false,"isCurrentUser":$mine,
                "profile":{"__typename":"Profile","fullName":"Kim Berger"}},
              "installationMode":false,"fuelLevel":42,"connected":true,"status":"GREEN",
              "fullAddress":"Invalidenstraße 1, Berlin",
              "currentTasks":{"__typename":"CurrentTasks","tasks":[]},
              "imageUrl":null,"hardwareVersion":"HW43","batteryVoltage":12.6,"buildSeries":"ID.3",
              "geoLocation":{"__typename":"Point","coordinates":[$longitude,$latitude]},
              "lastUsageBefore":"P2D","assignedBy":null,"nextBooking":null,
              "equipment":{"__typename":"Equipment","trackingDevice":"cloudboxx","devices":["CARD_READER"]},
              "chargingCablePlugged":null}"""

        // totalCount is the number of vehicles passed in, for example 1 for pool(vehicle(...)).
        // The vehicle strings are joined with commas into the array.
        fun pool(vararg vehicles: String) = """{"data":{"vehiclesWithCount":{"__typename":"VehiclesWithCount",
            "totalCount":${vehicles.size},"vehicles":[${vehicles.joinToString(",")}]}}}"""
    }
}
