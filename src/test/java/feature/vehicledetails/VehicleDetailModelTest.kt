package feature.vehicledetails

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.CoreInversModule
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key.LocationId
import common.di.Cx
import common.network.CxRepositoryFactory
import common.rental.StopoverExecution
import common.rental.testRentalState
import common.storage.QuickStorage
import common.ux.Screens
import common.ux.Tracking
import core.cow.S2ISA
import core.vehicles.CachedCowVehicles
import core.vehicles.CoreVehiclesModule
import core.vehicles.IsaVehicleDetailsBridge
import core.vehicles.VehicleDetailsRepository
import feature.base.CowRequest
import feature.base.CowResponse
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleDetailModelTest {

    private var now = Instant.parse("2024-05-01T10:00:00Z")
    private val clock = object : Clock() {
        override fun instant(): Instant = now
    }
    private val gson = Gson()
    private val dispatch = DirectDispatch(Concurrency())
    private val rented = MutableStateFlow(Vehicle())
    private val launched = mutableListOf<Screens.Target>()
    private val requests = mutableListOf<CowRequest.RequestVehicleDetails>()
    private lateinit var tokens: BluetoothTokensRepository
    private lateinit var model: VehicleDetailModel

    @Before
    fun setUp() {
        Cx.main = Dispatchers.Unconfined
        Cx.mainImmediate = Dispatchers.Unconfined
        val app = RuntimeEnvironment.getApplication()
        val storage = QuickStorage(app, gson)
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
        tokens = BluetoothTokensRepository(dispatch, storage, clock)
        val stopover = object : StopoverExecution {
            override fun supportedBy(vehicle: Vehicle) = vehicle.isHw43
            override suspend fun startStopover(vehicle: Vehicle) = true
            override suspend fun endStopover(vehicle: Vehicle) = true
        }
        val screens = object : Screens {
            override fun intentFor(target: Screens.Target) = throw UnsupportedOperationException()
            override fun launch(target: Screens.Target) { launched += target }
            override fun launchForResult(target: Screens.Target, requestCode: Int) = Unit
        }
        dispatch.subscribe<CowRequest.RequestVehicleDetails> { requests += it }

        blackboard[LocationId] = 4711L
        dispatch.publish(S2ISA.ISA_VEHICLES(4711L, listOf(
            IsaVehicleDto(id = "WVW1", plate = "B-SV 1", hardwareVersion = "HW43", vehicleCode = "0011223344556677",
                macAddress = "AA:BB:CC:DD:EE:01", operationState = IsaOperationState.GREEN)
        )))
        model = VehicleDetailModel(
            CoreVehiclesModule().provideFindVehicle(vehicles), details, testRentalState(rented),
            CoreInversModule().providesEvaMode(tokens), stopover, clock, screens,
        )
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

    private fun details(address: String, installationMode: Boolean) = gson.fromJson(
        """{"vin":"WVW1","plate":"B-SV 1","hardwareVersion":"HW43","operationState":"GREEN","isActive":true,
           "address":"$address","installationMode":$installationMode,"vehicleStatus":{"locked":true}}""",
        IsaVehicleDetailsDto::class.java
    )

    @Test
    fun detailsResponseFillsTheScreenStateAndPullToRefreshAsksAgain() {
        model.showByVin("WVW1")
        // the vehicle list answers first, then the vehicle's own details come in
        eventually { model.data.value.details != null }
        assertEquals(CowRequest.RequestVehicleDetails("WVW1", "HW43"), requests.first())
        assertEquals("B-SV 1", model.data.value.details?.plate)

        now = now.plusSeconds(5)
        dispatch.publish(CowResponse.VehicleDetails(details("Main Street 5", installationMode = true)))
        eventually { model.data.value.details?.address == "Main Street 5" }
        val state = model.data.value
        assertEquals("0011223344556677", state.vehicle?.vehicleCode)
        assertTrue(state.details!!.vehicleStatus.locked)
        assertTrue(state.installationModeActive)
        assertFalse(state.infleetModeActive)

        // details that came in a moment ago are asked for again when the user pulls to refresh
        requests.clear()
        model.refresh()
        assertEquals(listOf(CowRequest.RequestVehicleDetails("WVW1", "HW43")), requests)
    }

    @Test
    fun rentalBannerCountsOnlyARentalOfTheVehicleShownAndEvaModeOpensWithItsIds() {
        model.showByVin("WVW1")
        rented.value = Vehicle(VehicleCoreDto(vin = "OTHER", hardwareVersion = "HW43"), rentalStartTimestamp = 0L)
        eventually { model.data.value.vehicle != null }
        assertNull(model.data.value.rented)
        assertNull(model.data.value.rentalDurationMinutes)

        rented.value = Vehicle(
            VehicleCoreDto(vin = "WVW1", hardwareVersion = "HW43"),
            rentalStartTimestamp = now.minusSeconds(95 * 60).toEpochMilli(),
        )
        eventually { model.data.value.rentalDurationMinutes == 95L }
        assertTrue(model.data.value.stopoverSupported)

        tokens.putToken(BluetoothTokenDto("WVW1", "dG9rZW4=", "a2V5", Date(0), Date(Long.MAX_VALUE), "EVA"))
        eventually { model.data.value.evacModeActive }
        model.startEvacMode()
        assertEquals(listOf(Screens.Target.EvaMode("WVW1", "0011223344556677", "AA:BB:CC:DD:EE:01")), launched)
    }
}
