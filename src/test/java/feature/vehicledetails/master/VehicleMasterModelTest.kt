package feature.vehicledetails.master

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.gson.Gson
import com.prironia.android.configuration.BuildSeries
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key.LocationId
import common.di.Cx
import common.location.UserLocation
import common.network.CxRepositoryFactory
import common.rental.testRentalState
import common.storage.QuickStorage
import common.ux.Tracking
import common.vehicle.FindBuildSeries
import core.cow.S2ISA
import core.vehicles.CachedCowVehicles
import core.vehicles.CoreVehiclesModule
import core.vehicles.IsaVehicleDetailsBridge
import core.vehicles.VehicleDetailsRepository
import feature.base.CowRequest
import feature.base.CowResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class VehicleMasterModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val clock = Clock()
    private val dispatch = DirectDispatch(Concurrency())
    private val rented = MutableStateFlow(Vehicle())
    private val flashes = mutableListOf<CowRequest.FlashLights>()
    private val buildSeries = object : FindBuildSeries {
        private val known = listOf(BuildSeries("W176", "Brand", "https://localhost/brand.png", "A-Class", blinkable = true))
        override suspend fun all() = known
        override suspend fun byIdOrFallback(id: String) = known.first()
        override suspend fun flow() = flowOf(known)
    }
    private lateinit var model: VehicleMasterModel

    @Before
    fun setUp() {
        Cx.main = Dispatchers.Unconfined
        Cx.mainImmediate = Dispatchers.Unconfined
        val storage = QuickStorage(context, gson)
        val blackboard = MemoryBlackboard()
        val tracking = object : Tracking {
            override var enabled = false
            override fun track(event: Tracking.Event) = Unit
            override fun track(timing: Tracking.Timing) = Unit
        }
        val vehicles = CachedCowVehicles(dispatch, clock, blackboard, storage, tracking)
        IsaVehicleDetailsBridge(dispatch, vehicles, clock).onCreate()
        val details = VehicleDetailsRepository(CxRepositoryFactory(clock, storage), vehicles, dispatch, clock)
        details.onCreate()
        dispatch.subscribe<CowRequest.FlashLights> { flashes += it }
        blackboard[LocationId] = 4711L
        dispatch.publish(S2ISA.ISA_VEHICLES(4711L, listOf(
            IsaVehicleDto(id = "WVW1", plate = "B-SV 1", hardwareVersion = "HW43", operationState = IsaOperationState.GREEN)
        )))

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5200; longitude = 13.4050 }
        )
        model = VehicleMasterModel(details, testRentalState(rented), dispatch,
            CoreVehiclesModule().provideFindVehicle(vehicles), UserLocation(context), buildSeries)
    }

    @After
    fun tearDown() {
        model.cancel()
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${model.data.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun answerDetails(operationState: String, vin: String = "WVW1") = dispatch.publish(CowResponse.VehicleDetails(gson.fromJson(
        """{"vin":"$vin","plate":"B-SV 1","hardwareVersion":"HW43","operationState":"$operationState","isActive":true,
           "buildSeries":"W176","geoCoordinate":{"latitude":52.5290,"longitude":13.4050},"vehicleStatus":{}}""",
        IsaVehicleDetailsDto::class.java
    )))

    @Test
    fun flashLightsAsksTheVehicleOnceItsHardwareIsKnown() {
        // a vehicle that is not on the list: nothing is known of it until its details come in
        model.showByVin("WVW2")
        model.flashLights()
        assertEquals(emptyList<CowRequest.FlashLights>(), flashes)

        answerDetails("GREEN", vin = "WVW2")
        eventually { model.data.value.details != null && model.data.value.isBlinkable }
        model.flashLights()
        assertEquals(listOf(CowRequest.FlashLights("WVW2", "HW43")), flashes)
    }

    @Test
    fun distanceIsMeasuredFromTheUserAndStartRentalIsOfferedOnlyWhenFree() {
        model.showByVin("WVW1")
        answerDetails("GREEN")
        // 0.009 degrees of latitude north of the user: about one kilometre
        eventually { model.data.value.distance != null }
        assertEquals(1000.7f, model.data.value.distance!!, 1f)
        assertTrue(model.data.value.allowStartRental)

        rented.value = Vehicle(VehicleCoreDto(vin = "WVW1", hardwareVersion = "HW43", fuelPin = "4711"))
        eventually { model.data.value.rented != null }
        assertFalse(model.data.value.allowStartRental)

        rented.value = Vehicle()
        answerDetails("RED")
        eventually { model.data.value.rented == null && model.data.value.details?.operationState == IsaOperationState.RED }
        assertFalse(model.data.value.allowStartRental)
    }
}
