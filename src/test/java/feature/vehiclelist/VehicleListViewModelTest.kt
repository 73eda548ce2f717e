package feature.vehiclelist

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import backend.LocalBackend
import com.google.gson.Gson
import com.prironia.android.configuration.CommonConfigurationModule
import common.AppBuildConfig
import common.auth.Authentication.Credentials
import common.auth.LocalSession
import common.data.PersistentBlackboard.Key
import common.di.Cx
import common.location.UserLocation
import common.network.CxRepositoryFactory
import common.storage.QuickStorage
import core.fleet.TaskSelectionRepository
import core.fleet.VehicleFilter
import core.fleet.VehicleMerger
import core.fleet.VehicleQueryPipeline
import core.fleet.VehicleSources
import core.fleet.data.TestFleetGateway
import core.vehicles.CachedCowVehicles
import common.location.FusedTrackedLocation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.Clock
import lib.util.Concurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The vehicle list (job 12) through its view model: the location's vehicles from the vehicle
 * server replacement (stubs/backend), asked for over the app's link to it after logging in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleListViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private var session: LocalSession? = null
    private var gateway: TestFleetGateway? = null

    @After
    fun tearDown() {
        session?.close()
        gateway?.close()
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    /** Waits for a state that passes [check], letting the main looper deliver location fixes meanwhile. */
    private suspend fun VehicleListViewModel.awaitState(check: (VehicleListViewModel.State) -> Boolean) =
        withTimeout(20_000) {
            while (!check(data.value)) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(10)
            }
            data.value
        }

    @Test
    fun listsTheLocationsVehiclesNearestFirstAndSearchesThem() = runBlocking {
        val loop = coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
        Cx.main = loop
        Cx.mainImmediate = loop
        LocalBackend.start()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5163; longitude = 13.3777 })
        val s = LocalSession(app).also { session = it }
        val clock = Clock()
        // logged in at Berlin, stored as the login screen stores it
        s.storage.saveLogin("service@example.com", s.api.login(Credentials("service@example.com", "service-pass")))
        val berlin = s.configuration.getConfiguration(s.environment.acquireCx()).regions.first { it.name == "Berlin" }
        with(s.blackboard) {
            set(Key.LocationId, berlin.locationId)
            set(Key.LocationName, berlin.name)
            set(Key.RegionPort, berlin.sslPort)
            set(Key.RegionUri, berlin.vServerMqttUri)
            set(Key.RegionTopic, berlin.region)
        }
        s.startCow()

        val storage = QuickStorage(app, Gson())
        val cow = CachedCowVehicles(s.dispatch, clock, s.blackboard, storage, LocalSession.NoTracking)
        val fleet = TestFleetGateway(app).also { gateway = it }.repository
        val pipeline = VehicleQueryPipeline(
            VehicleSources(cow, FusedTrackedLocation(s.lifecycle, UserLocation(app)), fleet),
            TaskSelectionRepository(CxRepositoryFactory(clock, storage), fleet, app, Gson(), clock),
            UserLocation(app), Concurrency(), VehicleMerger(), VehicleFilter(Release))
        val model = VehicleListViewModel(CommonConfigurationModule.providesFindBuildSeries(s.environment, s.configuration),
            s.blackboard, pipeline, cow)

        model.resume()
        model.refresh()
        val listed = model.awaitState { !it.loading && it.buildSeries.isNotEmpty() }
        assertEquals("Berlin", listed.locationName)
        assertEquals(listOf("B-LC 103", "B-LC 102", "B-LC 101"), listed.vehicles.map { it.plate })
        assertTrue(listed.vehicles.first().distance!! < 10f)
        assertEquals(listOf("MINI_5_TUERER", "MINI_CABRIO", "OPEL_CROSSLAND"), listed.buildSeries.map { it.buildSeriesId }.sorted())

        model.search("B-LC 102")
        assertEquals(listOf("LOCALVIN000000002"), model.awaitState { it.vehicles.size == 1 }.vehicles.map { it.vin })
    }

    private object Release : AppBuildConfig {
        override val RELEASE = true
        override val ALPHA = false
        override val BETA = false
        override val DEV_LOG = false
        override val TEST_OPTIONS = false
    }
}
