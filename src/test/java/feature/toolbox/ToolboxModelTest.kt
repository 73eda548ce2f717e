package feature.toolbox

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.prironia.android.hw43ble.BluetoothTokensRepository
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleAttributeAction
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleState
import common.data.MemoryBlackboard
import common.data.PersistentBlackboard.Key.LocationId
import common.di.Cx
import common.rental.testRentalState
import common.storage.QuickStorage
import common.ux.PersistentSettings
import common.ux.Screens
import common.ux.Tracking
import core.cow.S2ISA
import core.vehicles.CachedCowVehicles
import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.SetVehicleAttributesResult
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolboxModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val clock = Clock()
    private val dispatch = DirectDispatch(Concurrency())
    private val rented = MutableStateFlow(Vehicle())
    private val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PersistentSettings::class.java)) { _, method, _ ->
        if (method.name == "get") false else throw UnsupportedOperationException(method.name)
    } as PersistentSettings
    private val unpairs = mutableListOf<CowRequest.SetVehicleAttributes>()
    private var unpairResult = SetVehicleAttributesResult.SUCCESS
    private lateinit var tokens: BluetoothTokensRepository
    private lateinit var model: ToolboxModel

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
        tokens = BluetoothTokensRepository(dispatch, storage, clock)
        // the vehicle server answers details requests and unpairing
        dispatch.subscribe<CowRequest.RequestVehicleDetails> { request ->
            dispatch.publish(CowResponse.VehicleDetails(gson.fromJson(
                """{"vin":"${request.vin}","plate":"B-SV 1","hardwareVersion":"HW43","operationState":"GREEN",
                   "isActive":true,"vehicleState":"FREE","vehicleStatus":{}}""", IsaVehicleDetailsDto::class.java)))
        }
        dispatch.subscribe<CowRequest.SetVehicleAttributes> {
            unpairs += it
            dispatch.publish(CowResponse.VehicleAttributes(unpairResult))
        }
        blackboard[LocationId] = 4711L
        dispatch.publish(S2ISA.ISA_VEHICLES(4711L, listOf(
            IsaVehicleDto(id = "WVW1", plate = "B-SV 1", hardwareVersion = "HW43", vehicleCode = "0011223344556677",
                macAddress = "AA:BB:CC:DD:EE:01", operationState = IsaOperationState.GREEN)
        )))
        model = ToolboxModel(blackboard, settings, testRentalState(rented), vehicles, ToolboxLogic(dispatch, tokens))
        model.init("WVW1")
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

    private fun rentHere() {
        rented.value = Vehicle(VehicleCoreDto(vin = "WVW1", hardwareVersion = "HW43"), state = VehicleState.SERVICE_INUSERENTED)
    }

    @Test
    fun actionsFollowRentalAndEvaModeAndShowEvaOpensTheEvaScreen() {
        eventually { model.data.value.details != null }
        assertEquals(listOf(ToolboxAction.INVERS_START_EVA), model.data.value.actions)

        rentHere()
        eventually { model.data.value.inRental }
        assertEquals(
            listOf(ToolboxAction.DIGITAL_FUELLING, ToolboxAction.DIGITAL_FUELLING_Q8, ToolboxAction.PAIRING,
                ToolboxAction.INVERS_UNPAIR_CLOUDBOXX),
            model.data.value.actions,
        )

        rented.value = Vehicle()
        tokens.putToken(BluetoothTokenDto("WVW1", "dG9rZW4=", "a2V5", Date(0), Date(Long.MAX_VALUE), "EVA"))
        eventually { model.data.value.inEvaMode && !model.data.value.inRental }
        assertEquals(listOf(ToolboxAction.INVERS_SHOW_EVA, ToolboxAction.INVERS_END_EVA), model.data.value.actions)

        val effects = model.channel<ToolboxEffect>("screen")
        model.on(ToolboxAction.INVERS_SHOW_EVA)
        assertEquals(
            ToolboxEffect.Launch(Screens.Target.EvaMode("WVW1", "0011223344556677", "AA:BB:CC:DD:EE:01")),
            effects.tryReceive().getOrNull(),
        )
    }

    @Test
    fun unpairingDetachesTheBoxAndShowsTheServersAnswer() {
        rentHere()
        eventually { ToolboxAction.INVERS_UNPAIR_CLOUDBOXX in model.data.value.actions }

        model.unpairCloudBoxx()
        eventually { !model.data.value.busy && model.data.value.status != null }
        assertEquals(
            listOf(CowRequest.SetVehicleAttributes(mapOf("vin" to "WVW1"),
                VehicleAttributeAction.VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_DETACHMENT)),
            unpairs,
        )
        assertEquals("CloudBoxx unpaired", model.data.value.status!!.asString(context))

        unpairResult = SetVehicleAttributesResult.values().last()
        model.unpairCloudBoxx()
        eventually { !model.data.value.busy && model.data.value.error != null }
        assertEquals("Unpairing the CloudBoxx failed: $unpairResult", model.data.value.error!!.asString(context))
    }
}
