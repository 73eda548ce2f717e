package com.prironia.android.hw43ble

import android.app.Application
import android.bluetooth.BluetoothManager
import android.util.Base64
import com.google.gson.Gson
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatus
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cloudboxxsdk.FakeCloudBoxx
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.di.Cx
import common.rental.RentalState
import common.storage.QuickStorage
import core.vehicleaccess.StopoverExecutionModule
import feature.base.CowRequest
import feature.base.CowResponse
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import lib.util.Clock
import lib.util.Concurrency
import lib.util.CxDispatch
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InversStopoverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val token = ByteArray(40) { (it * 7 + 3).toByte() }
    private val sessionKey = ByteArray(16) { (0x50 + it).toByte() }
    private val box = FakeCloudBoxx("00112233445566AA", "AA:BB:CC:DD:EE:21", token, sessionKey)
    private val vehicle = Vehicle(
        VehicleCoreDto(vin = "WVWZZZ1JZ3W000002", hardwareVersion = "HW43", vehicleCode = box.qnr, macAddress = box.mac),
    )
    private val rentalState = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RentalState::class.java)) { _, method, _ ->
        if (method.name == "getCurrentRentedVehicle") vehicle else throw UnsupportedOperationException(method.name)
    } as RentalState
    private val rentedVehicle = object : CurrentRentedVehicle {
        override val rentedVehicleFlow = flowOf(vehicle)
        override fun acquire() = vehicle
    }

    private lateinit var dispatch: DirectDispatch
    /** What the box executed, without the disconnect each closed access asks for. */
    private val commands get() = box.executed.filter { it != CbCommand.TRIGGER_DISCONNECT }
    private val reported = mutableListOf<VehicleStatus>()

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        shadowOf(adapter).setEnabled(true)
        dispatch = DirectDispatch(Concurrency())
        dispatch.subscribe<CowRequest.BluetoothVehicleStatus> { reported += it.vehicleStatusDto.status }
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    /** Waits for the app's scan (an access that an earlier test left open takes a second to close), then connects. */
    private fun TestScope.boxAcceptsTheConnection() {
        repeat(50) { if (shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty()) advanceTimeBy(100) }
        box.advertise(adapter.bluetoothLeScanner)
        box.acceptConnection()
    }

    @Test
    fun stopoverLocksThenUnlocksTheRentedVehicleWithATokenRequestedFromTheServerAndReportsItsState() = runTest {
        val tokens = BluetoothTokensRepository(dispatch, QuickStorage(context, Gson()), Clock())
        BluetoothTokenUpdateSupervisor(tokens, rentedVehicle, CxDispatch(dispatch)).onCreate()
        runCurrent()
        val access = BluetoothTokenDto(
            vehicle.vin,
            Base64.encodeToString(token, Base64.DEFAULT),
            Base64.encodeToString(sessionKey, Base64.DEFAULT),
            Date(0),
            Date(Long.MAX_VALUE),
            "SERVICE_DRIVE",
        )
        dispatch.subscribe<CowRequest.RequestInversToken> { dispatch.publish(CowResponse.UpdateBluetoothToken(access)) }
        val stopover = StopoverExecutionModule().providesStopoverExecution(
            setOf(InversStopover(CloudBoxxExecutor(tokens, context), VehicleBleStatePublisher(rentalState, dispatch))),
        )

        val start = async(SupervisorJob()) { stopover.startStopover(vehicle) }
        boxAcceptsTheConnection()
        assertTrue(start.await())
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_CLOSE, CbCommand.IMMOBILIZER_LOCK), commands)
        assertEquals(true, reported.last().doorsLocked?.value)
        assertEquals(true, reported.last().immobilizerOn?.value)

        val end = async(SupervisorJob()) { stopover.endStopover(vehicle) }
        boxAcceptsTheConnection()
        assertTrue(end.await())
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_OPEN, CbCommand.IMMOBILIZER_UNLOCK), commands.drop(2))
        assertEquals(false, reported.last().doorsLocked?.value)
        assertEquals(false, reported.last().immobilizerOn?.value)
    }
}
