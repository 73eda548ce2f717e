/*
 * Runs the vehicle query pipeline on real parts. Fleet vehicles come from a TestFleetGateway, cow
 * vehicles from an ISA_VEHICLES message on the dispatch, and the user position from a simulated
 * GPS fix. The pipeline joins both sources by VIN, measures distances from the user and sorts
 * nearest first. setUp builds the parts, starts the tracked location with its lifecycle at
 * RESUMED, and grants the location permission before simulating the fix.
 */
package core.fleet

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.Gson
import common.AppBuildConfig
import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import common.di.Cx
import common.location.FusedTrackedLocation
import common.location.UserLocation
import common.network.CxRepositoryFactory
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.S2ISA
import core.fleet.data.TestFleetGateway
import core.fleet.data.TestFleetGateway.Companion.pool
import core.fleet.data.TestFleetGateway.Companion.vehicle
import core.network.NetworkResult
import core.vehicles.CachedCowVehicles
import core.vehicles.FmmFilterQuery
import core.vehicles.LocalSearchQuery
import core.vehicles.Sorting
import core.vehicles.VehicleData
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleQueryPipelineTest {

    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val clock = Clock()
    private val dispatch = DirectDispatch(Concurrency())
    /**
     * Lifecycle for FusedTrackedLocation; a fresh LifecycleRegistry starts in INITIALIZED until
     * setUp moves it on.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    /**
     * A Tracking that records nothing, passed to CachedCowVehicles.
     */
    private val tracking = object : Tracking {
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }
    /**
     * Release-build flags for VehicleFilter, with every other option off.
     */
    private val buildConfig = object : AppBuildConfig {
        override val RELEASE = true
        override val ALPHA = false
        override val BETA = false
        override val DEV_LOG = false
        override val TEST_OPTIONS = false
    }
    private lateinit var gateway: TestFleetGateway
    private lateinit var pipeline: VehicleQueryPipeline

    @Before
    fun setUp() {
        // Cx.main becomes the Robolectric main looper, which awaitWhileLooping idles while the
        // pipeline runs.
        Cx.main = Dispatchers.Main
        gateway = TestFleetGateway(context)
        val storage = QuickStorage(context, gson)
        // The cow vehicles share the gateway's blackboard, which holds location 4711.
        val cowVehicles = CachedCowVehicles(dispatch, clock, gateway.blackboard, storage, tracking)
        val userLocation = UserLocation(context)
        // onCreate is called by hand, and the state is set to RESUMED before the pipeline is
        // built.
        val trackedLocation = FusedTrackedLocation(owner.lifecycle, userLocation).apply { onCreate() }
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        pipeline = VehicleQueryPipeline(
            VehicleSources(cowVehicles, trackedLocation, gateway.repository),
            TaskSelectionRepository(CxRepositoryFactory(clock, storage), gateway.repository, context, gson, clock),
            userLocation,
            Concurrency(),
            VehicleMerger(),
            VehicleFilter(buildConfig),
        )

        // The permission is granted before the fix is simulated. The fix at 52.5200, 13.4050 is
        // the user position that distances are measured from.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5200; longitude = 13.4050 }
        )
    }

    @After
    fun tearDown() = gateway.close()

    /** Runs [block] off the main thread, letting the main looper deliver meanwhile. */
    private fun <T> awaitWhileLooping(block: suspend () -> T): T {
        // The block runs on an IO coroutine while this thread keeps idling the main looper in 10
        // ms steps, so work posted to main can proceed. After 10 s of wall time, the check fails
        // the test.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "no result in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    @Test
    fun thePoolMergesFleetAndCowVehiclesNearestFirst() {
        // The gateway knows only WVW1, at latitude 52.5163 and longitude 13.3777; the helper takes
        // longitude first.
        gateway.answers["searchVehicles"] = pool(vehicle("WVW1", 13.3777, 52.5163))
        // The cow knows WVW1 without an address or position. It knows WVW2 with both, about 13 m
        // from the user at 52.5201, 13.4051.
        dispatch.publish(S2ISA.ISA_VEHICLES(4711L, listOf(
            IsaVehicleDto(id = "WVW1", plate = "B-SV 1", hardwareVersion = "HW43", fuellevel = 80,
                operationState = IsaOperationState.GREEN),
            IsaVehicleDto(id = "WVW2", plate = "B-SV 2", hardwareVersion = "HW43", address = "Alexanderplatz 1",
                operationState = IsaOperationState.GREEN, geoCoordinate = GeoCoordinateDto(52.5201, 13.4051)),
        )))

        val result = awaitWhileLooping {
            // Emissions other than Success are skipped, and the first Success is the result.
            pipeline.preFilteredPool(FmmFilterQuery("status=FREE"), flowOf(LocalSearchQuery.EMPTY), flowOf(Sorting.Distance))
                .first { it is NetworkResult.Success }
        }

        val vehicles: List<VehicleData> = (result as NetworkResult.Success).data
        // WVW2 is about 13 m away. WVW1 is about 0.0037° of latitude (411 m) and 0.0273° of
        // longitude (1850 m at this latitude) away, roughly 1.9 km in all. So WVW2 comes first
        // even though only the cow reports it.
        assertEquals(listOf("WVW2", "WVW1"), vehicles.map { it.vin })
        val (cowOnly, merged) = vehicles
        // fmm is true only for the vehicle that the fleet gateway also returned.
        assertEquals(listOf(false, true), vehicles.map { it.fmm })
        // the cow's values win where it has them, the fleet gateway fills the rest
        assertEquals(80, merged.fuellevel)
        assertEquals("B-SV 1", merged.plate)
        // The cow sent no address for WVW1, so the gateway's fullAddress is kept. The 80 and B-SV
        // 1 come from the cow, over the gateway's 42 and B-SV 101.
        assertEquals("Invalidenstraße 1, Berlin", merged.address)
        assertTrue(cowOnly.distance!! < 20f)
        // The distance is measured from the user's fix, not taken from the gateway's 1234.5.
        assertEquals(1_950f, merged.distance!!, 100f)
        // The fleet query appends location.backofficeId=4711 to the filter string.
        assertEquals("status=FREE&location.backofficeId=4711", gateway.variables("searchVehicles").single()["querystring"].asString)
    }
}
