/*
 * Tests that FeatureRentalState follows what is published on a DirectDispatch.
 * FeatureRentalStateSync turns state syncs, rental-ended messages and vehicle statuses into that
 * state, RentalStatePersistence stores it and restores it into a fresh instance, and
 * PeriodicStateSync asks for syncs while a start is pending. setUp makes Dispatchers.Main a
 * StandardTestDispatcher, which runTest then shares, and points Cx.main and Cx.IO at it. Queued
 * coroutine work therefore runs only on runCurrent or advanceTimeBy, in virtual time. Each test
 * builds the syncs it needs itself, after setUp has made a new dispatch and state.
 */
package feature.rental

import android.app.Application
import com.google.gson.Gson
import common.cow.CowAliveState
import common.cow.CowAliveState.AliveState
import common.cow.driver.AccountDto
import common.cow.driver.AccountType
import common.cow.driver.DriverDto
import common.cow.driver.DriverState
import common.cow.rental.EndRentalSuccessResult
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleState
import common.cow.vehicle.VehicleStatusDto
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard
import common.di.Cx
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

/**
 * The rental state other parts read (FeatureRentalState), kept in step with the vehicle server's
 * messages (FeatureRentalStateSync, PeriodicStateSync) and across restarts (RentalStatePersistence).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureRentalStateSyncTest {

    private val vin = "LOCALVIN000000001"
    /**
     * The vehicle core data the state syncs carry; its vin is the rental the state should report.
     */
    private val core = VehicleCoreDto(vin = vin, hardwareVersion = "HW43", vehicleCode = "CB-100001")
    /**
     * Disabled, and every event and timing is dropped.
     */
    private val tracking = object : Tracking {
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }
    /**
     * Time stands still until a test moves now; the two-second window after a rental end is
     * measured against it.
     */
    private val clock = object : Clock() {
        var now: Instant = Instant.ofEpochSecond(1_000_000)
        override fun instant() = now
    }
    /**
     * Location 7 is the one the first test's accounts are filtered by.
     */
    private val blackboard = MemoryBlackboard().apply { set(PersistentBlackboard.Key.LocationId, 7L) }
    private lateinit var dispatch: DirectDispatch
    private lateinit var rentalState: FeatureRentalState

    @Before
    fun setUp() {
        // A standard test dispatcher only queues work, so nothing launched on Main runs until the
        // test advances it.
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        // IO work also goes to the test dispatcher, so storage in the persistence test runs in
        // virtual time.
        Cx.IO = Dispatchers.Main
        dispatch = DirectDispatch(Concurrency())
        rentalState = FeatureRentalState(blackboard)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        Cx.main = Dispatchers.Main
        // Restores the real IO dispatcher for any test that runs after this one.
        Cx.IO = Dispatchers.IO
    }

    /**
     * Each test calls this before its first publish, so the sync is set up before the messages
     * arrive.
     */
    private fun syncRentalState() = FeatureRentalStateSync(dispatch, rentalState, tracking, clock).also { it.onCreate() }

    /**
     * A status saying the vehicle is SERVICE_INUSERENTED and connected, with no rental data of its
     * own.
     */
    private fun rentedStatus() = S2ISA.ISA_VEHICLE_STATUS(vin, "SERVICE_INUSERENTED", VehicleStatusDto(vin = vin, connected = true), null)

    @Test
    fun theStateSyncBringsTheRentalWithTheAccountsOfTheLocationAndIdleEndsIt() = runTest {
        syncRentalState()
        val accounts = listOf(
            AccountDto(42L, "Service Berlin", AccountType.SERVICE, listOf(7L)),
            AccountDto(43L, "Service Hamburg", AccountType.SERVICE, listOf(8L)),
        )
        // The assertions right after this publish need no advancing: the sync updates the state
        // during the publish.
        dispatch.publish(S2ISA.ISA_STATE_SYNC(
            driver = DriverDto("Sam", "Service", accounts, false),
            driverState = DriverState.STARTRENTALPENDING,
            vehicleCoreData = core,
        ))
        assertTrue(rentalState.isInRental)
        assertTrue(rentalState.startRentalPending)
        assertEquals(vin, rentalState.currentRentedVin)
        // Only account 42 remains: its location list holds 7, the blackboard's LocationId, while
        // 43 lists only 8.
        assertEquals(listOf(42L), rentalState.driverAccounts.map { it.accountId })

        dispatch.publish(S2ISA.ISA_STATE_SYNC(driverState = DriverState.IDLE))
        assertFalse(rentalState.isInRental)
        // Ending a rental leaves the current VIN as an empty string, not null.
        assertEquals("", rentalState.currentRentedVin)
    }

    @Test
    fun forTwoSecondsAfterTheEndNoStatusBringsTheRentalBack() = runTest {
        syncRentalState()
        val results = mutableListOf<CowResponse.EndRentalResult>()
        dispatch.subscribe<CowResponse.EndRentalResult> { results += it }
        dispatch.publish(S2ISA.ISA_STATE_SYNC(driverState = DriverState.SERVICE_TRIP, vehicleCoreData = core))
        dispatch.publish(S2ISA.ISA_RENT_ENDED(EndRentalSuccessResult.USER))
        // Exactly one end result with default values.
        assertEquals(listOf(CowResponse.EndRentalResult()), results)
        assertFalse(rentalState.isInRental)

        // 1 900 ms after the end, still inside the two seconds, so the rented status is ignored.
        clock.now = clock.now.plusMillis(1_900)
        dispatch.publish(rentedStatus())
        assertFalse(rentalState.isInRental)

        // Later, a vehicle reported rented to this driver is taken as the current rental.
        clock.now = clock.now.plusMillis(200)
        // Now 2 100 ms after the end, past the window.
        dispatch.publish(rentedStatus())
        assertTrue(rentalState.isInRental)
        assertEquals(VehicleState.SERVICE_INUSERENTED, rentalState.currentRentedVehicle.state)
    }

    @Test
    fun theRentalIsStoredAndRestoredAfterARestart() = runTest {
        syncRentalState()
        RentalStatePersistence(dispatch, QuickStorage(RuntimeEnvironment.getApplication(), Gson()), rentalState).onCreate()
        // Lets the persistence's startup work run before the sync it has to store.
        runCurrent()
        dispatch.publish(S2ISA.ISA_STATE_SYNC(driverState = DriverState.SERVICE_TRIP, vehicleCoreData = core))
        advanceTimeBy(1_000)

        // the app started again: a fresh state, restored from storage
        rentalState = FeatureRentalState(blackboard)
        // Same application storage as before, so this instance reads what the first one wrote.
        RentalStatePersistence(dispatch, QuickStorage(RuntimeEnvironment.getApplication(), Gson()), rentalState).onCreate()
        advanceTimeBy(1_000)
        assertTrue(rentalState.isInRental)
        assertEquals(vin, rentalState.currentRentedVin)
    }

    @Test
    fun whileAStartIsPendingTheStateIsAskedForEvery16SecondsUntilTheResult() = runTest {
        // Reports the connection alive both now and as a flow, so the periodic sync is never held
        // back by it.
        val alive = object : CowAliveState {
            override fun now() = AliveState.Alive
            override fun flow() = MutableStateFlow(AliveState.Alive)
        }
        PeriodicStateSync(dispatch, alive).onCreate()
        val syncs = mutableListOf<UiEvent.RequestIsaSync>()
        dispatch.subscribe<UiEvent.RequestIsaSync> { syncs += it }

        dispatch.publish(CowRequest.StartRental("1234", vin, 42L, null, "HW43", null, null, null))
        // advanceTimeBy runs only tasks due strictly before its target, so a 16 000 ms period
        // needs 16 001 ms to fire once.
        advanceTimeBy(16_001)
        assertEquals(1, syncs.size)
        // Virtual time is now 32 001 ms, past the second period at 32 000.
        advanceTimeBy(16_000)
        assertEquals(2, syncs.size)

        dispatch.publish(CowResponse.StartRentUpdate())
        // Lets the start result be handled before time moves; a further minute then brings no
        // sync.
        runCurrent()
        advanceTimeBy(60_000)
        assertEquals(2, syncs.size)
    }
}
