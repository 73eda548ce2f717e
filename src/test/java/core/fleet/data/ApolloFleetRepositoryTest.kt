/*
 * Tests ApolloFleetRepository against a TestFleetGateway whose server answers each GraphQL
 * operation by its name. Each test stores answers, calls the repository, and checks both the
 * mapped result and the variables that the request carried.
 */
package core.fleet.data

import android.app.Application
import common.di.Cx
import core.fleet.data.TestFleetGateway.Companion.pool
import core.fleet.data.TestFleetGateway.Companion.vehicle
import core.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

    private lateinit var gateway: TestFleetGateway

    @Before
    fun setUp() {
        // Unconfined runs main-dispatched work on the current thread, so the repository works
        // inside runBlocking without a looper.
        Cx.main = Dispatchers.Unconfined
        gateway = TestFleetGateway(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = gateway.close()

    @Test
    fun thePoolIsSearchedAroundTheGivenPlaceWithTheUsersFilters() = runBlocking {
        gateway.answers["searchVehicles"] = pool(vehicle("WVW1", 13.3777, 52.5163))

        // watchPool takes latitude, then longitude. Only the first emission is taken, with a 10 s
        // bound.
        val result = withTimeout(10_000) { gateway.repository.watchPool(52.52, 13.38, "status=FREE").first() }

        val vehicle = (result as NetworkResult.Success).data.single()
        assertEquals("WVW1", vehicle.vin)
        assertEquals("B-SV 101", vehicle.plate)
        // Comes from the vehicle helper's default, mine = true.
        assertEquals(true, vehicle.assignment?.isCurrentUser)
        val variables = gateway.variables("searchVehicles").single()
        assertEquals(13.38, variables["longitude"].asDouble, 0.0)
        assertEquals(52.52, variables["latitude"].asDouble, 0.0)
        // The user's filter gets the blackboard location 4711 appended as location.backofficeId.
        assertEquals("status=FREE&location.backofficeId=4711", variables["querystring"].asString)
    }

    @Test
    fun myVehiclesAreOnlyThoseAssignedToMe() = runBlocking {
        // The server also returns WVW2, assigned to another user, and the repository drops it from
        // the result.
        gateway.answers["myVehicles"] = """{"data":{"myVehicles":[${vehicle("WVW1", 13.37, 52.51)},
            ${vehicle("WVW2", 13.38, 52.52, mine = false)}]}}"""

        val result = withTimeout(10_000) { gateway.repository.watchMine(52.52, 13.38).first() }

        assertEquals(listOf("WVW1"), (result as NetworkResult.Success).data.map { it.vin })
        val variables = gateway.variables("myVehicles").single()
        assertEquals(13.38, variables["longitude"].asDouble, 0.0)
        assertEquals(52.52, variables["latitude"].asDouble, 0.0)
        // With no filter given, the querystring is only the location part.
        assertEquals("location.backofficeId=4711", variables["querystring"].asString)
    }

    @Test
    fun assignmentAnswersCarryTheVinOrTheGatewaysError() = runBlocking {
        // The assign answer has a null assignment, yet the result below is still a Success
        // carrying the VIN.
        gateway.answers["assignVehicle"] = """{"data":{"assignVehicleToMe":{"__typename":"Vehicle","id":"v-1",
            "vin":"WVW1","assignment":null}}}"""
        gateway.answers["myVehiclesVins"] = """{"data":{"myVehicles":[{"__typename":"Vehicle","vin":"WVW1"}]}}"""
        // An errors array with no data; its message becomes the Error's errorMessage.
        gateway.answers["unassignVehicle"] = """{"errors":[{"message":"vehicle is not assigned to you"}]}"""

        val assigned = withTimeout(10_000) { gateway.repository.assignVehicle("WVW1") }
        val unassigned = withTimeout(10_000) { gateway.repository.unassignVehicle("WVW1", "done") }

        assertEquals(NetworkResult.Success("WVW1"), assigned)
        assertEquals("vehicle is not assigned to you", (unassigned as NetworkResult.Error).errorMessage)
        assertEquals("WVW1", gateway.variables("assignVehicle").single()["vin"].asString)
        // an assignment refetches the vins of my vehicles, for this location
        assertEquals("location.backofficeId=4711", gateway.variables("myVehiclesVins").first()["querystring"].asString)
    }
}
