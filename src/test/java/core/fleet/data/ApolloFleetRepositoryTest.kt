package core.fleet.data

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import common.auth.KeycloakStorage
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key
import common.di.Cx
import common.network.Backend
import common.network.FixedEnvironment
import common.network.LocalServer
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import common.network.testEnvironment
import core.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApolloFleetRepositoryTest {

    private val answers = mutableMapOf<String, String>()
    private val server = LocalServer { request ->
        val name = JsonParser.parseString(request.body).asJsonObject["operationName"].asString
        200 to (answers[name] ?: """{"errors":[{"message":"unexpected $name"}]}""")
    }
    private val blackboard = MemoryBlackboard()
    private lateinit var repository: ApolloFleetRepository

    private fun graphQlRequests(name: String): List<JsonObject> = server.requests
        .map { JsonParser.parseString(it.body).asJsonObject }
        .filter { it["operationName"].asString == name }

    @Before
    fun setUp() {
        Cx.main = Dispatchers.Unconfined
        val context = RuntimeEnvironment.getApplication()
        val environment = FixedEnvironment(testEnvironment(server.url))
        val clock = Clock()
        blackboard[Key.AccessToken] = "access"
        blackboard[Key.RefreshToken] = "refresh"
        blackboard[Key.LastTokenUpdateEpochMillis] = clock.instant().toEpochMilli()
        blackboard[Key.LocationId] = 4711L
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), context, environment)
        repository = ApolloFleetRepository(
            ApolloFactory(environment, backend, context),
            blackboard,
            KeycloakStorage(blackboard, DirectDispatch(Concurrency()), clock)
        )
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun thePoolIsSearchedAroundTheGivenPlaceWithTheUsersFilters() = runBlocking {
        answers["searchVehicles"] = """{"data":{"vehiclesWithCount":{"__typename":"VehiclesWithCount",
            "totalCount":1,"vehicles":[$VEHICLE]}}}"""

        val result = withTimeout(10_000) { repository.watchPool(52.52, 13.38, "status=FREE").first() }

        val vehicle = (result as NetworkResult.Success).data.single()
        assertEquals("WVW1", vehicle.vin)
        assertEquals("B-SV 101", vehicle.plate)
        assertEquals(true, vehicle.assignment?.isCurrentUser)
        val variables = graphQlRequests("searchVehicles").single()["variables"].asJsonObject
        assertEquals(13.38, variables["longitude"].asDouble, 0.0)
        assertEquals(52.52, variables["latitude"].asDouble, 0.0)
        assertEquals("status=FREE&location.backofficeId=4711", variables["querystring"].asString)
    }

    @Test
    fun assignmentAnswersCarryTheVinOrTheGatewaysError() = runBlocking {
        answers["assignVehicle"] = """{"data":{"assignVehicleToMe":{"__typename":"Vehicle","id":"v-1",
            "vin":"WVW1","assignment":null}}}"""
        answers["myVehiclesVins"] = """{"data":{"myVehicles":[{"__typename":"Vehicle","vin":"WVW1"}]}}"""
        answers["unassignVehicle"] = """{"errors":[{"message":"vehicle is not assigned to you"}]}"""

        val assigned = withTimeout(10_000) { repository.assignVehicle("WVW1") }
        val unassigned = withTimeout(10_000) { repository.unassignVehicle("WVW1", "done") }

        assertEquals(NetworkResult.Success("WVW1"), assigned)
        assertEquals("vehicle is not assigned to you", (unassigned as NetworkResult.Error).errorMessage)
        assertEquals("WVW1", graphQlRequests("assignVehicle").single()["variables"].asJsonObject["vin"].asString)
        // an assignment refetches the vins of my vehicles, for this location
        assertEquals("location.backofficeId=4711",
            graphQlRequests("myVehiclesVins").first()["variables"].asJsonObject["querystring"].asString)
    }

    private companion object {
        const val VEHICLE = """{"__typename":"Vehicle","id":"v-1","vin":"WVW1",
              "distance":1234.5,"plate":"B-SV 101",
              "assignment":{"__typename":"Assignment","id":"a-9","isAssignable":false,"isCurrentUser":true,
                "profile":{"__typename":"Profile","fullName":"Kim Berger"}},
              "installationMode":false,"fuelLevel":42,"connected":true,"status":"GREEN",
              "fullAddress":"Invalidenstraße 1, Berlin",
              "currentTasks":{"__typename":"CurrentTasks","tasks":[]},
              "imageUrl":null,"hardwareVersion":"HW43","batteryVoltage":12.6,"buildSeries":"ID.3",
              "geoLocation":{"__typename":"Point","coordinates":[13.3777,52.5163]},
              "lastUsageBefore":"P2D","assignedBy":null,"nextBooking":null,
              "equipment":{"__typename":"Equipment","trackingDevice":"cloudboxx","devices":["CARD_READER"]},
              "chargingCablePlugged":null}"""
    }
}
