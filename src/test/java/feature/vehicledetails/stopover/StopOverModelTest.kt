package feature.vehicledetails.stopover

import android.app.Application
import android.bluetooth.BluetoothManager
import android.util.Base64
import com.google.gson.Gson
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.CloudBoxxExecutor
import com.prironia.android.hw43ble.InversStopover
import com.prironia.android.hw43ble.VehicleBleStatePublisher
import common.cloudboxxsdk.FakeCloudBoxx
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.di.Cx
import common.rental.RentedVehicle
import common.rental.testRentalState
import common.storage.QuickStorage
import common.ux.Screens
import core.vehicleaccess.StopoverExecutionModule
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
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
import org.threeten.bp.Instant

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopOverModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val token = ByteArray(40) { (it * 5 + 2).toByte() }
    private val sessionKey = ByteArray(16) { (0x60 + it).toByte() }
    private val box = FakeCloudBoxx("00112233445566BB", "AA:BB:CC:DD:EE:31", token, sessionKey)
    private val vehicle = Vehicle(
        VehicleCoreDto(vin = "WVWZZZ1JZ3W000003", hardwareVersion = "HW43", vehicleCode = box.qnr, macAddress = box.mac),
    )
    private var now = Instant.parse("2024-05-01T10:00:00Z")
    private val clock = object : Clock() {
        override fun instant(): Instant = now
    }
    private val screens = object : Screens {
        override fun intentFor(target: Screens.Target) = throw UnsupportedOperationException()
        override fun launch(target: Screens.Target) = Unit
        override fun launchForResult(target: Screens.Target, requestCode: Int) = Unit
    }
    private val commands get() = box.executed.filter { it != CbCommand.TRIGGER_DISCONNECT }
    private lateinit var tokens: BluetoothTokensRepository
    private lateinit var model: StopOverModel

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main
        shadowOf(adapter).setEnabled(true)
        val dispatch = DirectDispatch(Concurrency())
        tokens = BluetoothTokensRepository(dispatch, QuickStorage(context, Gson()), clock)
        val rentalState = testRentalState(MutableStateFlow(vehicle))
        val stopover = StopoverExecutionModule().providesStopoverExecution(
            setOf(InversStopover(CloudBoxxExecutor(tokens, context), VehicleBleStatePublisher(rentalState, dispatch))),
        )
        val rentedVehicle = object : RentedVehicle {
            override fun acquireCurrent() = vehicle
            override fun observeCurrent() = MutableStateFlow(vehicle)
        }
        model = StopOverModel(clock, rentedVehicle, stopover, screens)
    }

    @After
    fun tearDown() {
        model.cancel()
        Dispatchers.resetMain()
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    private fun TestScope.boxAcceptsTheConnection() {
        repeat(50) { if (shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty()) advanceTimeBy(100) }
        box.advertise(adapter.bluetoothLeScanner)
        box.acceptConnection()
    }

    private fun TestScope.finish(action: () -> Unit) {
        action()
        runCurrent()
        assertTrue(model.data.value.actionBusy)
        boxAcceptsTheConnection()
        repeat(100) { if (model.data.value.actionBusy) advanceTimeBy(100) }
        assertFalse(model.data.value.actionBusy)
    }

    @Test
    fun closeAndOpenVehicleLockAndUnlockItOverBluetooth() = runTest {
        tokens.putToken(BluetoothTokenDto(vehicle.vin, Base64.encodeToString(token, Base64.DEFAULT),
            Base64.encodeToString(sessionKey, Base64.DEFAULT), Date(0), Date(Long.MAX_VALUE), "SERVICE_DRIVE"))

        finish { model.startStopover() }
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_CLOSE, CbCommand.IMMOBILIZER_LOCK), commands)

        now = now.plusSeconds(10)
        finish { model.endStopover() }
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_OPEN, CbCommand.IMMOBILIZER_UNLOCK), commands.drop(2))
    }

    @Test
    fun aStopoverThatFailsTwiceIsReportedAndEndsBusy() = runTest {
        val effects = model.channel<StopOverEffect>("screen")

        // no Bluetooth token for the vehicle: both tries fail
        model.startStopover()
        advanceUntilIdle()

        assertFalse(model.data.value.actionBusy)
        assertTrue(effects.tryReceive().getOrNull() is StopOverEffect.NotifyError)
        assertEquals(emptyList<CbCommand>(), commands)
    }
}
