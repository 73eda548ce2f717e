/*
 * Assembles the app's vehicle lists for Robolectric tests over `LocalFleetGateway`. One clock,
 * dispatch and `QuickStorage` are shared by the task selection repository and the cached vehicle
 * source. The `VehicleQueryPipeline` merges the cached vehicles, the tracked user location and the
 * gateway repository, then filters with a release build config. The constructor grants fine
 * location and simulates a GPS fix, so location-based queries have a position. `awaitWhileLooping`
 * lets tests run suspending queries while the main looper keeps delivering.
 */
package feature.tasklist

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.Gson
import com.prironia.android.configuration.BuildSeries
import common.AppBuildConfig
import common.location.FusedTrackedLocation
import common.location.UserLocation
import common.network.CxRepositoryFactory
import common.storage.QuickStorage
import common.ux.PersistentSettings
import common.ux.Tracking
import common.vehicle.FindBuildSeries
import core.fleet.TaskSelectionRepository
import core.fleet.VehicleFilter
import core.fleet.VehicleMerger
import core.fleet.VehicleQueryPipeline
import core.fleet.VehicleSources
import core.fleet.data.LocalFleetGateway
import core.vehicles.CachedCowVehicles
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.robolectric.Shadows.shadowOf

/**
 * The app's vehicle lists (VehicleQueryPipeline) on the fleet gateway replacement, the agent
 * standing at Berlin's Alexanderplatz, with no vehicles from the vehicle server yet.
 */
class LocalTaskLists(context: Application) {

    /**
     * Its `repository` feeds both the selection and the pipeline, and its `blackboard` feeds the
     * cached vehicles, so all lists see one gateway state.
     */
    val gateway = LocalFleetGateway(context)
    val clock = Clock()
    /**
     * Tests subscribe to UI events on this same dispatch.
     */
    val dispatch = DirectDispatch(Concurrency())
    private val storage = QuickStorage(context, Gson())
    /**
     * Selection state is persisted through the shared storage and clock.
     */
    val selection = TaskSelectionRepository(CxRepositoryFactory(clock, storage), gateway.repository, context, Gson(), clock)
    val pipeline: VehicleQueryPipeline

    init {
        // A bare lifecycle owner that exists only to give `FusedTrackedLocation` a lifecycle.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        // Tracking is off and drops every event and timing.
        val tracking = object : Tracking {
            override var enabled = false
            override fun track(event: Tracking.Event) = Unit
            override fun track(timing: Tracking.Timing) = Unit
        }
        // A release build config; in the code shown, only `VehicleFilter` receives it.
        val buildConfig = object : AppBuildConfig {
            override val RELEASE = true
            override val ALPHA = false
            override val BETA = false
            override val DEV_LOG = false
            override val TEST_OPTIONS = false
        }
        val cowVehicles = CachedCowVehicles(dispatch, clock, gateway.blackboard, storage, tracking)
        val userLocation = UserLocation(context)
        // `onCreate` runs on the tracked location before the lifecycle is raised to `RESUMED` on
        // the next line.
        val trackedLocation = FusedTrackedLocation(owner.lifecycle, userLocation).apply { onCreate() }
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        pipeline = VehicleQueryPipeline(
            VehicleSources(cowVehicles, trackedLocation, gateway.repository),
            selection, userLocation, Concurrency(), VehicleMerger(), VehicleFilter(buildConfig),
        )
        // Permission is granted before the fix is simulated, so a location request is allowed to
        // receive it.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5219; longitude = 13.4132 }
        )
    }

    /** No build series configured. */
    val buildSeries = object : FindBuildSeries {
        // Listing gives an empty result.
        override suspend fun all(): List<BuildSeries> = emptyList()
        // Any lookup of a single series fails with "no build series".
        override suspend fun byIdOrFallback(id: String): BuildSeries = error("no build series")
        override suspend fun flow(): Flow<List<BuildSeries>> = flowOf(emptyList())
    }

    /** Runs [block] off the main thread, letting the main looper deliver (locations) meanwhile. */
    fun <T> awaitWhileLooping(block: suspend () -> T): T {
        // Runs on IO in a scope of its own, so the main looper stays free for this thread to pump.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // A 15-second wall-clock limit; past it, `check` throws `IllegalStateException`.
        val deadline = System.currentTimeMillis() + 15_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "no result in time" }
            // Advances the main looper's clock by 10 ms and runs what is due, such as location
            // callbacks posted to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Gives the IO thread real time to progress between looper steps.
            Thread.sleep(10)
        }
        // Returns the value, or rethrows the exception the block failed with.
        return result.getCompleted()
    }
}
