/*
 * Wires the vehicle cache, the details bridge and the details repository onto one direct dispatch,
 * with a clock the tests move by hand. Every details request and every details answer that passes
 * through the dispatch is recorded. Setup publishes a vehicle list holding one vehicle for the
 * location in the blackboard, so details can first come from that list. The tests then check when
 * the repository asks the vehicle for its own details, which updates replace the stored entry, and
 * how time since the last change holds back refreshes.
 */
package core.vehicles

import android.app.Application
import com.google.gson.Gson
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key.LocationId
import common.di.Cx
import common.network.CxRepositoryFactory
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.CowResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleDetailsRepositoryTest {

    /**
     * This is mutable so a test can move time forward; the clock returns whatever it holds at each
     * call.
     */
    private var now = Instant.parse("2024-05-01T10:00:00Z")
    private val clock = object : Clock() {
        override fun instant(): Instant = now
    }
    private val gson = Gson()
    private val dispatch = DirectDispatch(Concurrency())
    private val blackboard = MemoryBlackboard()
    private val tracking = object : Tracking {
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }
    private val requests = mutableListOf<CowRequest.RequestVehicleDetails>()
    private val answers = mutableListOf<IsaVehicleDetailsDto>()

    private lateinit var repository: VehicleDetailsRepository

    @Before
    fun setUp() {
        // Unconfined runs a coroutine started on it in the current thread until its first
        // suspension, so work posted there happens before the next test line.
        Cx.main = Dispatchers.Unconfined
        val storage = QuickStorage(RuntimeEnvironment.getApplication(), gson)
        val cowVehicles = CachedCowVehicles(dispatch, clock, blackboard, storage, tracking)
        // The bridge and the repository are created and started before the recorders subscribe,
        // and before the vehicle list is published. Anything they subscribe in onCreate therefore
        // sees the list.
        IsaVehicleDetailsBridge(dispatch, cowVehicles, clock).onCreate()
        repository = VehicleDetailsRepository(CxRepositoryFactory(clock, storage), cowVehicles, dispatch, clock)
        repository.onCreate()
        dispatch.subscribe<CowRequest.RequestVehicleDetails> { requests += it }
        dispatch.subscribe<CowResponse.VehicleDetails> { answers += it.details }

        // The list is published for the same location id that the blackboard holds.
        blackboard[LocationId] = 4711L
        dispatch.publish(S2ISA.ISA_VEHICLES(4711L, listOf(
            IsaVehicleDto(id = "WVW1", plate = "B-SV 1", hardwareVersion = "HW43",
                operationState = IsaOperationState.GREEN, address = "Old Street 1")
        )))
    }

    private fun details(address: String) = gson.fromJson(
        """{"vin":"WVW1","plate":"B-SV 1","hardwareVersion":"HW43","operationState":"GREEN",
           "isActive":true,"address":"$address","vehicleStatus":{}}""",
        IsaVehicleDetailsDto::class.java
    )

    private fun detailsOf(vin: String) = runBlocking { repository.flow(vin, refresh = false).first() }

    @Test
    fun detailsComeFromTheVehicleListUntilTheVehicleSendsItsOwn() = runBlocking {
        val fromList = repository.flow("WVW1").first()

        // The first collection asks the vehicle for its details once, with the hardware version
        // taken from the list entry.
        assertEquals(listOf(CowRequest.RequestVehicleDetails("WVW1", "HW43")), requests)
        // Until the vehicle answers, address and plate come from the list entry.
        assertEquals("Old Street 1", fromList.address)
        assertEquals("B-SV 1", fromList.plate)

        // Five seconds later two identical details messages from the vehicle arrive, followed by a
        // forced refresh.
        now = now.plusSeconds(5)
        dispatch.publish(S2ISA.ISA_VEHICLE_DETAILS(details("New Street 2")))
        dispatch.publish(S2ISA.ISA_VEHICLE_DETAILS(details("New Street 2")))
        repository.refresh("WVW1", force = true)

        assertEquals("New Street 2", detailsOf("WVW1").address)
        // the repeated update is dropped; the forced refresh is answered from the vehicle's update
        assertEquals(listOf("Old Street 1", "New Street 2", "New Street 2"), answers.map { it.address })
    }

    @Test
    fun refreshesWithinAMinuteOfAChangeAreHeldBack() {
        dispatch.publish(CowResponse.VehicleDetails(details("New Street 2")))
        // Only requests made after the change count.
        requests.clear()

        // At 59 s after the change, the refresh sends nothing.
        now = now.plusSeconds(59)
        repository.refresh("WVW1")
        // the same details again do not make the entry fresh
        dispatch.publish(CowResponse.VehicleDetails(details("New Street 2")))
        // Now 61 s have passed since the change, though only 2 s since the identical details. So
        // this refresh goes out, and the single request in the list is this one.
        now = now.plusSeconds(2)
        repository.refresh("WVW1")

        assertEquals(listOf(CowRequest.RequestVehicleDetails("WVW1", "HW43")), requests)
        // The plate stays the one that the list and the details share.
        assertEquals("B-SV 1", detailsOf("WVW1").plate)
    }
}
