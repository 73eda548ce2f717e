/*
 * Tests the bridges between app-level CowRequest and CowResponse events and the ISA2S and S2ISA
 * messages, all running over one DirectDispatch. Each test creates the bridges it needs with
 * onCreate, subscribes to the results, publishes inputs and compares what was collected, in order.
 * Timed bridges run on Cx.main, which setUp replaces with a test dispatcher, so the scheduler
 * decides when timeouts fire.
 */
package core.cow.bridge

import android.app.Application
import com.google.gson.Gson
import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.StartRentalMode
import common.cow.misc.GenericEventResult
import common.cow.misc.TagType
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleAttributeAction
import common.cow.vehicle.VehicleCoreDto
import common.di.Cx
import common.rental.RentalState
import core.cow.CowConfiguration
import core.cow.CowMessages
import core.cow.ISA2S
import core.cow.ISA2SPayload
import core.cow.S2ISA
import core.cow.glue.TriggerRebootTimeout
import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.PairTagResult
import feature.base.RebootTriggerResult
import feature.base.SetVehicleAttributesResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CowBridgesTest {

    /**
     * The assertions read the collected lists right after publishing, so they rely on subscribers
     * being called from within publish.
     */
    private val dispatch = DirectDispatch(Concurrency())
    /**
     * Shared with the StandardTestDispatcher, so advanceTimeBy moves the virtual clock for every
     * timer started on Cx.main.
     */
    private val scheduler = TestCoroutineScheduler()
    private val responses = mutableListOf<CowResponse>()

    private val rentedVehicle = Vehicle(VehicleCoreDto(vin = "WVW9", hardwareVersion = "HW43"))
    /**
     * A dynamic proxy that implements only getCurrentRentedVehicle and returns WVW9 with HW43. Any
     * other RentalState call fails the check with the method's name.
     */
    private val rentalState = Proxy.newProxyInstance(
        RentalState::class.java.classLoader, arrayOf(RentalState::class.java)
    ) { _, method, _ ->
        check(method.name == "getCurrentRentedVehicle") { "not used here: ${method.name}" }
        rentedVehicle
    } as RentalState

    /**
     * Appends every published response of type T to the shared responses list. The expected order
     * is therefore the order of publication, not the order of the collect calls.
     */
    private inline fun <reified T : CowResponse> collect() = dispatch.subscribe<T> { responses += it }

    @Before
    fun setUp() {
        Cx.main = StandardTestDispatcher(scheduler)
    }

    @Test
    fun requestsGoOutAsThePayloadsTheServerReads() {
        CowRequestBridge(dispatch, Clock()).onCreate()
        val sent = mutableListOf<ISA2SPayload>()
        // Captures only the payload of each outgoing ISA2S, in publication order.
        dispatch.subscribe<ISA2S> { sent += it.payload }

        // The enums become their names, BMW_APP and BLE, in the payload. Compared with PairTag,
        // ISA_PAIR_TAG puts the tag id before the hardware version.
        dispatch.publish(CowRequest.StartRental("1234", "WVW1", 9L, null, "HW42", StartRentalMode.BMW_APP, AppCommunicationChannel.BLE, null))
        dispatch.publish(CowRequest.PairTag(TagType.FUELCARD, "HW43", "tag-1"))
        dispatch.publish(CowRequest.SetVehicleAttributes(mapOf("plate" to "B-SV 1"), VehicleAttributeAction.UNKNOWN))
        dispatch.publish(CowRequest.EndRental("FREE", "GREEN", null, null, "HW43", AppCommunicationChannel.HTTP))
        // The argument-free request maps to the ISA_REQUEST_BLUETOOTH_TOKEN object.
        dispatch.publish(CowRequest.RequestInversToken)

        assertEquals(
            listOf(
                ISA2SPayload.ISA_START_RENT("WVW1", "1234", 9L, "BMW_APP", "BLE", null, "HW42"),
                ISA2SPayload.ISA_PAIR_TAG(TagType.FUELCARD, "tag-1", "HW43"),
                ISA2SPayload.ISA_SET_VEHICLE_ATTRIBUTES(mapOf("plate" to "B-SV 1"), VehicleAttributeAction.UNKNOWN),
                ISA2SPayload.ISA_END_RENT("FREE", "GREEN", null, null, "HW43", AppCommunicationChannel.HTTP),
                ISA2SPayload.ISA_REQUEST_BLUETOOTH_TOKEN,
            ),
            sent
        )
    }

    @Test
    fun messagesBecomeResponsesAndAChangedAttributeRefreshesTheRentedVehicle() {
        val messages = CowMessages(CowConfiguration(), Concurrency(), Gson(), Clock())
        CowResponseBridge(dispatch, rentalState).onCreate()
        collect<CowResponse.UpdatePairTag>()
        collect<CowResponse.SyncBluetoothTokens>()
        collect<CowResponse.VehicleAttributes>()
        val requests = mutableListOf<CowRequest.RequestVehicleDetails>()
        dispatch.subscribe<CowRequest.RequestVehicleDetails> { requests += it }
        // Runs raw JSON through CowMessages to get a typed response, then publishes it. The !!
        // fails the test for any event type that has no response.
        fun receive(json: String) = dispatch.publish(messages.responseFrom(messages.eventTypeFrom(json), json)!!)

        // A pair-tag result without pairTagResult produces no UpdatePairTag, which is why only one
        // appears in the expected list.
        receive("""{"eventType":"ISA_PAIR_TAG_RESULT"}""")
        receive("""{"eventType":"ISA_PAIR_TAG_RESULT","pairTagResult":"FAILED_NO_TAGS_DETECTED"}""")
        // A state sync that carries no tokens becomes SyncBluetoothTokens with an empty list.
        receive("""{"eventType":"ISA_STATE_SYNC","isaConnectionState":"CONNECTED"}""")
        receive("""{"eventType":"ISA_SET_VEHICLE_ATTRIBUTES_RESPONSE","setVehicleAttributesResult":"SUCCESS","additionalMessage":"ok"}""")

        assertEquals(
            listOf(
                CowResponse.UpdatePairTag(PairTagResult.FAILED_NO_TAGS_DETECTED),
                CowResponse.SyncBluetoothTokens(emptyList()),
                CowResponse.VehicleAttributes(SetVehicleAttributesResult.SUCCESS, "ok"),
            ),
            responses
        )
        // After the successful attribute change, the response bridge asks for the details of the
        // rented vehicle that the proxy returns: WVW9 with HW43.
        assertEquals(listOf(CowRequest.RequestVehicleDetails("WVW9", "HW43")), requests)
    }

    @Test
    fun rebootAndPositionResultsCountOnlyWithinTheirTimeouts() {
        // Reboot: the result 29 s after the trigger still counts as SUCCESS. No TIMEOUT follows it
        // during the next 60 s, so the result ends the wait. The second trigger is left unanswered
        // for 30.001 s and yields TIMEOUT, and the FAILED result that arrives afterwards is not
        // passed on. Position update: SUCCESS at 119 s counts, and a request unanswered for
        // 120.001 s ends as FAILED.
        TriggerRebootTimeout(dispatch).onCreate()
        IsaRequestForcePositionUpdateBridge(dispatch).onCreate()
        collect<CowResponse.RebootTriggerUpdate>()
        collect<CowResponse.ForcePositionUpdateResult>()

        dispatch.publish(CowRequest.TriggerReboot("HW43"))
        scheduler.advanceTimeBy(29_000)
        dispatch.publish(S2ISA.ISA_REBOOT_RESULT(RebootTriggerResult.SUCCESS))
        scheduler.advanceTimeBy(60_000)
        dispatch.publish(CowRequest.TriggerReboot("HW43"))
        scheduler.advanceTimeBy(30_001)
        dispatch.publish(S2ISA.ISA_REBOOT_RESULT(RebootTriggerResult.FAILED))

        dispatch.publish(CowRequest.ForcePositionUpdate("WVW1", "HW43"))
        scheduler.advanceTimeBy(119_000)
        dispatch.publish(S2ISA.ISA_REQUEST_FORCE_POSITIONUPDATE_RESULT(GenericEventResult.SUCCESS))
        dispatch.publish(CowRequest.ForcePositionUpdate("WVW1", "HW43"))
        scheduler.advanceTimeBy(120_001)

        assertEquals(
            listOf(
                CowResponse.RebootTriggerUpdate(RebootTriggerResult.SUCCESS),
                CowResponse.RebootTriggerUpdate(RebootTriggerResult.TIMEOUT),
                CowResponse.ForcePositionUpdateResult(GenericEventResult.SUCCESS),
                CowResponse.ForcePositionUpdateResult(GenericEventResult.FAILED),
            ),
            responses
        )
    }
}
