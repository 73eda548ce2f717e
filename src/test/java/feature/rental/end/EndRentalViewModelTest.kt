package feature.rental.end

import android.app.Application
import com.google.gson.Gson
import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.OutOfServiceReasons
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.CloudBoxxExecutor
import com.prironia.android.hw43ble.InversVehicleAccess
import com.prironia.android.hw43ble.VehicleBleStatePublisher
import common.cow.driver.DriverState
import common.cow.error.CowAppErrorCategory
import common.cow.error.CowAppErrorDto
import common.cow.misc.IsaOperationState
import common.cow.rental.EndRentalSuccessResult
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleStatusDto
import common.data.MemoryBlackboard
import common.di.Cx
import common.storage.QuickStorage
import common.ux.Tracking
import core.cow.S2ISA
import core.vehicleaccess.VehicleAccessProvider
import feature.base.CowRequest
import feature.rental.CurrentRentedVehicleProvider
import feature.rental.FeatureRentalState
import feature.rental.FeatureRentalStateSync
import feature.rental.MemorySettings
import feature.rental.end.bleSync.ObserveBleVehicleStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 16, end rental: the end rental screen's model with the rented vehicle's state, the end
 * rental criteria it derives from it and the end rental execution, against the vehicle server's
 * messages.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndRentalViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val vin = "LOCALVIN000000002"
    private val tracking = object : Tracking {
        override var enabled = false
        override fun track(event: Tracking.Event) = Unit
        override fun track(timing: Tracking.Timing) = Unit
    }

    private lateinit var dispatch: DirectDispatch
    private lateinit var rentalState: FeatureRentalState
    private lateinit var model: EndRentalViewModel
    private val endRequests = mutableListOf<CowRequest.EndRental>()

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main
        dispatch = DirectDispatch(Concurrency())
        rentalState = FeatureRentalState(MemoryBlackboard())
        FeatureRentalStateSync(dispatch, rentalState, tracking, Clock()).onCreate()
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

    /** The service trip on the vehicle as the state sync reports it, then the end rental screen on it. */
    private fun TestScope.openEndRentalOn(status: VehicleStatusDto) {
        dispatch.publish(S2ISA.ISA_STATE_SYNC(
            driverState = DriverState.SERVICE_TRIP,
            vehicleCoreData = VehicleCoreDto(vin = vin, hardwareVersion = "HW43", vehicleCode = "CB-100002", macAddress = "00:1A:7D:DA:71:02"),
            vehicleStatus = status,
            rentalStartTimestamp = 1_000L,
        ))
        val tokens = BluetoothTokensRepository(dispatch, QuickStorage(context, Gson()), Clock())
        val vehicle = CurrentRentedVehicleProvider(rentalState, CxDispatch(dispatch))
        model = EndRentalViewModel(
            EndRentalCriteriaFlow(vehicle, CxDispatch(dispatch)),
            EndRentalExecution(vehicle, VehicleAccessProvider(setOf(InversVehicleAccess(tokens, context, dispatch))), dispatch),
            vehicle,
            MemorySettings(),
            dispatch,
            ObserveBleVehicleStatusUseCase(vehicle, CloudBoxxExecutor(tokens, context), VehicleBleStatePublisher(rentalState, dispatch)),
        )
        advanceTimeBy(500)
    }

    private fun vehicleServerAnswers(answer: (CowRequest.EndRental) -> S2ISA) =
        dispatch.subscribe<CowRequest.EndRental> {
            endRequests += it
            dispatch.publish(answer(it))
        }

    private fun screenEffect() = model.channel<EndRentalEffect>("screen").tryReceive().getOrNull()

    @Test
    fun aVehicleMeetingTheCriteriaIsEndedAvailableOverTheMobileNetwork() = modelTest {
        vehicleServerAnswers { S2ISA.ISA_RENT_ENDED(EndRentalSuccessResult.USER) }
        openEndRentalOn(VehicleStatusDto(vin = vin, connected = true, mileageKm = 1200, inBusinessArea = true))

        val state = model.data.value
        assertEquals(EndRentalStep.STEP_2_INPUT, state.step)
        assertEquals(emptyList<EndRentalCriteriaItem>(), state.erc)
        assertEquals(GREEN, state.selectedTargetState)
        assertFalse(state.useBluetooth)

        model.onEndRentalConfirm()
        runCurrent()

        val sent = endRequests.single()
        assertEquals(listOf("FREE", "GREEN", null), listOf(sent.targetState, sent.targetOperationState, sent.outOfServiceReason))
        assertEquals(AppCommunicationChannel.HTTP, sent.communicationChannel)
        assertEquals(EndRentalEffect.ShowSuccess(IsaOperationState.GREEN, vin), screenEffect())
        assertFalse(rentalState.isInRental)
    }

    @Test
    fun aVehicleThatCantBeAvailableGoesOutOfServiceWithAReasonAndAComment() = modelTest {
        val refused = listOf(CowAppErrorDto(CowAppErrorCategory.VEHICLE_FAILURE, "VEHICLE_FAILURE"))
        vehicleServerAnswers { S2ISA.ISA_RENT_END_FAILED(refused) }
        openEndRentalOn(VehicleStatusDto(vin = vin, connected = true, mileageKm = 1200, inBusinessArea = false))

        // Outside the business area it can't be made available: BLUE is proposed, where that doesn't count.
        assertEquals(BLUE, model.data.value.selectedTargetState)
        assertTrue(model.data.value.allowEndRental)
        assertFalse(model.data.value.canConfirm)
        model.onOutOfServiceReason(BlueReasons.DAMAGE)
        assertFalse(model.data.value.canConfirm)
        model.onOutOfServiceComment("dented door")
        assertTrue(model.data.value.canConfirm)

        // Back to GREEN, the criterion shows again and ending is refused.
        model.onTargetState(GREEN)
        advanceTimeBy(500)
        assertEquals(listOf("OUTOFAREA"), model.data.value.erc.map { it.id })
        assertFalse(model.data.value.canConfirm)
        model.onTargetState(BLUE)
        advanceTimeBy(500)

        model.onEndRentalConfirm()
        runCurrent()
        val sent = endRequests.single()
        assertEquals(listOf("OUTOFSERVICE", "BLUE", OutOfServiceReasons.DAMAGE, "dented door"),
            listOf(sent.targetState, sent.targetOperationState, sent.outOfServiceReason, sent.outOfServiceComment))
        // The refusal is shown and the input is offered again.
        assertEquals(EndRentalEffect.ShowError(refused), screenEffect())
        assertEquals(EndRentalStep.STEP_2_INPUT, model.data.value.step)
        assertTrue(rentalState.isInRental)
    }
}
