/*
 * Drives InversVehicleAccess through VehicleAccessProvider against a FakeCloudBoxx seen by
 * Robolectric's Bluetooth shadows. Main runs on a StandardTestDispatcher, so scans, timeouts and
 * delays move only as the test advances virtual time. Subscriptions collect the StartRental and
 * BluetoothVehicleStatus requests the access publishes on the DirectDispatch, and the test plays
 * the server by publishing CowResponse values. A typical path: start a rental, wait for the scan,
 * let the box advertise, check the StartRental request, publish a token, let the box accept the
 * connection, check the executed commands, then complete the call with the final response.
 */
package com.prironia.android.hw43ble

import android.app.Application
import android.bluetooth.BluetoothManager
import android.util.Base64
import com.google.gson.Gson
import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.BluetoothLocationVerificationResult
import com.melbebex.rental.common.appevents.dto.HW43StartRentalInformation
import common.cloudboxxsdk.FakeCloudBoxx
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cow.rental.BluetoothTokenDto
import common.di.Cx
import common.storage.QuickStorage
import core.vehicleaccess.VehicleAccessProvider
import core.vehicleaccess.VehicleAccessRequest
import feature.base.CowRequest
import feature.base.CowResponse
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InversVehicleAccessTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    /**
     * A getter, so the scanner is read afresh on each use rather than captured once.
     */
    private val scanner get() = adapter.bluetoothLeScanner
    /**
     * The same token and session key bytes go to the fake box and, Base64-encoded, into
     * serviceDriveToken, so the box accepts what the app reads from that token.
     */
    private val token = ByteArray(40) { (it * 5 + 2).toByte() }
    private val sessionKey = ByteArray(16) { (0x20 + it).toByte() }
    private val box = FakeCloudBoxx("0123456789ABCDEF", "AA:BB:CC:DD:EE:11", token, sessionKey)
    private val request = VehicleAccessRequest(
        vin = "WVWZZZ1JZ3W000001",
        hwVersion = "HW43",
        macAddress = box.mac,
        vehicleCode = box.qnr,
        useBluetooth = true,
    )
    /**
     * Valid from the epoch to Long.MAX_VALUE, so it never expires during a test.
     */
    private val serviceDriveToken = BluetoothTokenDto(
        request.vin,
        Base64.encodeToString(token, Base64.DEFAULT),
        Base64.encodeToString(sessionKey, Base64.DEFAULT),
        Date(0),
        Date(Long.MAX_VALUE),
        "SERVICE_DRIVE",
    )

    private lateinit var dispatch: DirectDispatch
    private lateinit var tokens: BluetoothTokensRepository
    private lateinit var provider: VehicleAccessProvider
    /**
     * Every StartRental request the access publishes, in order; the tests expect one or none.
     */
    private val rentalRequests = mutableListOf<CowRequest.StartRental>()

    @Before
    fun setUp() {
        // Main becomes a StandardTestDispatcher and Cx.main follows it, so work posted to main
        // waits for runCurrent or advanceTimeBy.
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        // Enabled so that the access finds a working adapter and can start its scan.
        shadowOf(adapter).setEnabled(true)
        dispatch = DirectDispatch(Concurrency())
        tokens = BluetoothTokensRepository(dispatch, QuickStorage(context, Gson()), Clock())
        provider = VehicleAccessProvider(setOf(InversVehicleAccess(tokens, context, dispatch)))
        dispatch.subscribe<CowRequest.StartRental> { rentalRequests += it }
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    /** Completes once the app has reported the box's doors and immobilizer in the given state. */
    private fun reportedState(locked: Boolean, immobilized: Boolean) = CompletableDeferred<Unit>().also { done ->
        dispatch.subscribe<CowRequest.BluetoothVehicleStatus> {
            val status = it.vehicleStatusDto.status
            // Completes only when both the doors and the immobilizer flag match; reports in other
            // states are ignored.
            if (status.doorsLocked?.value == locked && status.immobilizerOn?.value == immobilized) done.complete(Unit)
        }
    }

    /**
     * SupervisorJob keeps a failure of this call, such as a timeout, inside its Deferred instead
     * of failing the whole runTest scope.
     */
    private fun TestScope.startRental() =
        async(SupervisorJob()) { provider.accessFor(request).startRental(request, 42L, "1234") }

    /** Runs the app until its scan is on (an access that an earlier test left open takes a second to close). */
    private fun TestScope.awaitScan() = repeat(50) {
        // At most 50 steps of 100 ms, so five seconds of virtual time; steps after the scan has
        // started do nothing.
        if (shadowOf(scanner).activeScans.isEmpty()) advanceTimeBy(100)
    }

    private fun TestScope.boxAcceptsTheConnection() {
        awaitScan()
        box.advertise(scanner)
        box.acceptConnection()
    }

    @Test
    fun startRentalSendsTheBoxSignalThenUnlocksTheBoxWithTheTokenTheServerSends() = runTest {
        // Subscribed before the rental starts, so no status report is missed.
        val unlocked = reportedState(locked = false, immobilized = false)
        val rental = startRental()
        awaitScan()
        box.advertise(scanner, rssi = -60)
        // Runs the scan callback and the work it starts, so the StartRental request is published
        // before it is read.
        runCurrent()

        val sent = rentalRequests.single()
        // The signal strength of the advertisement the app saw travels with the request.
        assertEquals(HW43StartRentalInformation(BluetoothLocationVerificationResult.SUCCESS, -60), sent.hw43)
        assertEquals(AppCommunicationChannel.BLE, sent.channel)
        assertEquals("1234", sent.pinInput)

        // Plays the server's answer: the token the access then uses to open the box.
        dispatch.publish(CowResponse.UpdateBluetoothToken(serviceDriveToken))
        boxAcceptsTheConnection()
        unlocked.await()
        // The doors are opened first, then the immobilizer is released, in this order.
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_OPEN, CbCommand.IMMOBILIZER_UNLOCK), box.executed)

        val update = CowResponse.StartRentUpdate()
        dispatch.publish(update)
        // The call returns the StartRentUpdate it receives.
        assertEquals(update, rental.await())
    }

    @Test
    fun aBoxAtMinus85DbmOrWeakerIsTooFarAndNoRentalIsRequestedFromIt() = runTest {
        val rental = startRental()
        awaitScan()
        // -90 and -85 are both ignored and -84 is the first strength accepted, so the cut-off lies
        // between -85 and -84.
        box.advertise(scanner, rssi = -90)
        box.advertise(scanner, rssi = -85)
        runCurrent()
        assertTrue(rentalRequests.isEmpty())

        box.advertise(scanner, rssi = -84)
        runCurrent()
        assertEquals(-84, rentalRequests.single().hw43?.rssi)
        // Cancelled because no server answer follows, and the call would otherwise keep waiting.
        rental.cancel()
    }

    @Test
    fun startRentalGivesUpWithATimeoutWhenTheBoxIsNotFoundWithin12Seconds() = runTest {
        val rental = startRental()
        awaitScan()
        box.advertise(scanner, rssi = -85)
        // 12,001 ms passes the 12-second limit, and the only advertisement was too weak to count.
        advanceTimeBy(12_001)

        val failure = runCatching { rental.await() }.exceptionOrNull()
        assertTrue(failure is BluetoothTimeout)
        assertTrue(rentalRequests.isEmpty())
    }

    @Test
    fun aMockBoxIsRentedOverHttpWithoutScanningOrConnectingToIt() = runTest {
        // The test name treats this vehicle code as a mock box; its request goes over HTTP with -1
        // as the signal strength.
        val mock = request.copy(vehicleCode = "MCK0AABBCCDDEE11")
        val rental = async(SupervisorJob()) { provider.accessFor(mock).startRental(mock, 42L, "1234") }
        // One second of virtual time is enough for the request to be published without any scan
        // result.
        advanceTimeBy(1_001)

        val sent = rentalRequests.single()
        assertEquals(HW43StartRentalInformation(BluetoothLocationVerificationResult.SUCCESS, -1), sent.hw43)
        assertEquals(AppCommunicationChannel.HTTP, sent.channel)

        dispatch.publish(CowResponse.UpdateBluetoothToken(serviceDriveToken))
        advanceTimeBy(1_001)
        // Even after the token arrives, no scan is running and no GATT connection to the box's
        // address exists.
        assertTrue(shadowOf(scanner).activeScans.isEmpty() && shadowOf(adapter.getRemoteDevice(box.mac)).bluetoothGatts.isEmpty())
        dispatch.publish(CowResponse.StartRentUpdate())
        rental.await()
    }

    @Test
    fun endRentalLocksTheDoorsAndSetsTheImmobilizerAsAskedWithTheStoredToken() = runTest {
        // The token is already stored, so ending the rental needs no token from the server first.
        tokens.putToken(serviceDriveToken)
        val done = reportedState(locked = true, immobilized = false)
        // With unlockImmobilizer true, the box is expected to lock the doors and release the
        // immobilizer.
        val end = async(SupervisorJob()) { provider.accessFor(request).endRental(request, unlockImmobilizer = true) }
        boxAcceptsTheConnection()
        done.await()
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_CLOSE, CbCommand.IMMOBILIZER_UNLOCK), box.executed)

        // Completes the end-rental call as the server would.
        dispatch.publish(CowResponse.EndRentalResult())
        end.await()
    }
}
