package feature.rental.start

import android.app.Application
import android.bluetooth.BluetoothManager
import com.google.gson.Gson
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.InversVehicleAccess
import common.AppBuildConfig
import common.cloudboxxsdk.FakeCloudBoxx
import common.cow.driver.AccountDto
import common.cow.driver.AccountType
import common.cow.driver.DriverDto
import common.cow.driver.DriverState
import common.cow.error.CowAppErrorCategory
import common.cow.error.CowAppErrorDto
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleState
import common.cow.vehicle.VehicleStatusDto
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard
import common.di.Cx
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.S2ISA
import core.vehicleaccess.VehicleAccessProvider
import core.vehicleaccess.VehicleAccessRequest
import core.vehicles.CachedCowVehicles
import feature.base.CowRequest
import feature.rental.FeatureRentalState
import feature.rental.FeatureRentalStateSync
import feature.rental.MemorySettings
import feature.rental.R
import feature.rental.start.StartRentalActivityModel.Effect
import feature.rental.start.StartRentalActivityModel.Stage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import lib.util.ui.Message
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

/**
 * Job 15, start rental: the PIN screen's model with the rental state, its sync from the vehicle
 * server's messages and the Invers access (location check by the box's signal) it starts through.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartRentalActivityModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val box = FakeCloudBoxx("0123456789ABCDEF", "00:1A:7D:DA:71:01", ByteArray(40), ByteArray(16))
    private val request = VehicleAccessRequest("LOCALVIN000000001", "HW43", box.mac, box.qnr)
    private val tracking = object : Tracking {
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }
    private val buildConfig = object : AppBuildConfig {
        override val RELEASE = true
        override val ALPHA = false
        override val BETA = false
        override val DEV_LOG = false
        override val TEST_OPTIONS = false
    }

    private lateinit var dispatch: DirectDispatch
    private lateinit var rentalState: FeatureRentalState
    private lateinit var model: StartRentalActivityModel
    private val startRequests = mutableListOf<CowRequest.StartRental>()

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main
        shadowOf(adapter).setEnabled(true)
        val clock = Clock()
        val blackboard = MemoryBlackboard().apply { set(PersistentBlackboard.Key.LocationId, 7L) }
        dispatch = DirectDispatch(Concurrency())
        rentalState = FeatureRentalState(blackboard)
        FeatureRentalStateSync(dispatch, rentalState, tracking, clock).onCreate()
        val storage = QuickStorage(context, Gson())
        val tokens = BluetoothTokensRepository(dispatch, storage, clock)
        model = StartRentalActivityModel(
            buildConfig,
            VehicleAccessProvider(setOf(InversVehicleAccess(tokens, context, dispatch))),
            CachedCowVehicles(dispatch, clock, blackboard, storage, tracking),
            MemorySettings(),
            rentalState,
            dispatch,
            tokens,
        )
        // the service driver and the account granted at this location, as the state sync brings them
        val account = AccountDto(42L, "Service Berlin", AccountType.SERVICE, listOf(7L))
        dispatch.publish(S2ISA.ISA_STATE_SYNC(driver = DriverDto("Sam", "Service", listOf(account), false), driverState = DriverState.IDLE))
    }

    /** Ends the model's own jobs (the BLE status refresh, periodic syncs), which would run on forever. */
    private fun modelTest(body: suspend TestScope.() -> Unit) = runTest {
        try {
            body()
        } finally {
            model.cancel()
        }
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    /** The vehicle server's answer to a start request: the one given, for the PIN it expects. */
    private fun vehicleServerAnswers(answer: (CowRequest.StartRental) -> S2ISA) =
        dispatch.subscribe<CowRequest.StartRental> {
            startRequests += it
            dispatch.publish(answer(it))
        }

    /** Runs the start until the box's signal is asked for, then lets the box advertise next to the phone. */
    private fun TestScope.enterPinNextToTheBox() {
        model.init(request)
        model.proceed("1234")
        repeat(50) { if (shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty()) advanceTimeBy(100) }
        box.advertise(adapter.bluetoothLeScanner, rssi = -60)
        // the Bluetooth access is closed a second after the answer
        advanceTimeBy(2_000)
    }

    private fun screenEffect() = model.channel<Effect>("screen").tryReceive().getOrNull()

    @Test
    fun thePinStartsTheRentalWithTheOnlyAccountAndTheStartedRentalClosesTheScreen() = modelTest {
        vehicleServerAnswers {
            S2ISA.ISA_RENT_STARTED(
                emptyList(),
                VehicleCoreDto(vin = it.vin, hardwareVersion = it.hardwareVersion, vehicleCode = box.qnr, macAddress = box.mac),
                rentalStartTimestamp = 1_000L,
                vehicleStatus = VehicleStatusDto(vin = it.vin, connected = true),
                vehicleOffline = false,
            )
        }
        enterPinNextToTheBox()

        val sent = startRequests.single()
        assertEquals(listOf("1234", request.vin, 42L), listOf(sent.pinInput, sent.vin, sent.accountId))
        assertEquals(-60, sent.hw43?.rssi)
        assertEquals(Effect.Finish, screenEffect())
        assertTrue(rentalState.isInRental)
        assertEquals(request.vin, rentalState.currentRentedVin)
        assertEquals(VehicleState.SERVICE_INUSERENTED, rentalState.currentRentedVehicle.state)
    }

    @Test
    fun aWrongPinIsShownWithoutReportAndTheScreenGoesBackToThePin() = modelTest {
        vehicleServerAnswers {
            S2ISA.ISA_RENT_START_FAILED(listOf(CowAppErrorDto(CowAppErrorCategory.USAGE_FAILURE, "WRONG_PIN")))
        }
        enterPinNextToTheBox()

        assertEquals(1, startRequests.size)
        assertEquals(Effect.ShowError(Message.res(R.string.rental_start_pin_wrong), shouldSendReport = false), screenEffect())
        assertEquals(Stage.START, model.data.value.stage)
        assertFalse(rentalState.isInRental)
    }
}
