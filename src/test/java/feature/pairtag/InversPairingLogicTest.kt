package feature.pairtag

import android.app.Application
import android.bluetooth.BluetoothManager
import android.util.Base64
import com.google.gson.Gson
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.configuration.VehicleConfig
import common.cloudboxxsdk.FakeCloudBoxx
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.IsaTagDto
import common.cow.misc.TagType
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleAttributeAction
import common.di.Cx
import common.rental.RentalState
import common.storage.QuickStorage
import common.ux.PersistentSettings
import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.PairTagResult
import feature.base.SetVehicleAttributesResult
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 19, pairing: a CloudBoxx found by its QNR is assigned to the rented vehicle, and a key tag's
 * UID is read from the box (the box stand-in answers READ_TAG) and paired; the vehicle server is
 * answered here on the dispatch as the COW bridges do.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InversPairingLogicTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val token = ByteArray(40) { (it * 7 + 3).toByte() }
    private val sessionKey = ByteArray(16) { (0x30 + it).toByte() }
    private val box = FakeCloudBoxx("0123456789ABCDEF", "AA:BB:CC:DD:EE:21", token, sessionKey)
    private val vin = "LOCALVIN000000001"

    private lateinit var dispatch: DirectDispatch
    private lateinit var logic: InversPairingLogic

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        shadowOf(adapter).setEnabled(true)
        dispatch = DirectDispatch(Concurrency())
        val tokens = BluetoothTokensRepository(dispatch, QuickStorage(context, Gson()), Clock())
        tokens.putToken(BluetoothTokenDto(vin, Base64.encodeToString(token, Base64.DEFAULT),
            Base64.encodeToString(sessionKey, Base64.DEFAULT), Date(0), Date(Long.MAX_VALUE), "VEHICLE_CONFIG"))
        // Only the rented vin is read from the rental here, and no setting is on (quick pairing off).
        val answering = { type: Class<*> ->
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> if (method.name == "getCurrentRentedVin") vin else false }
        }
        logic = InversPairingLogic(answering(RentalState::class.java) as RentalState, dispatch, context, tokens,
            answering(PersistentSettings::class.java) as PersistentSettings)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun holder(key: String?) = IsaKeyCardHolderDto(vin, key?.let { IsaTagDto(it, true, TagType.KEY) }, null, null, emptyList(), false, null)

    @Test
    fun theTagReadFromTheBoxIsPairedAtTheVehicleServer() = runTest {
        val paired = mutableListOf<CowRequest.PairTag>()
        dispatch.subscribe<CowRequest.PairTag> {
            paired += it
            dispatch.publish(CowResponse.UpdatePairTag(if (it.tagUuid == "0807060504030201") PairTagResult.SUCCESS else PairTagResult.FAILED))
        }

        val reading = async(SupervisorJob()) { logic.readTagUid(vin, box.qnr, box.mac) }
        repeat(50) { if (shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty()) advanceTimeBy(100) }
        box.advertise(adapter.bluetoothLeScanner)
        box.acceptConnection()
        val uid = reading.await()!!

        assertEquals(PairTagResult.SUCCESS, logic.pair(TagType.KEY, "HW43", uid))
        assertEquals(listOf(CowRequest.PairTag(TagType.KEY, "HW43", "0807060504030201")), paired)
    }

    @Test
    fun aBoxFoundByItsQnrIsAssignedToTheRentedVehicleWithItsMacAndConfiguration() = runTest {
        val assigned = mutableListOf<CowRequest.SetVehicleAttributes>()
        dispatch.subscribe<CowRequest.SetVehicleAttributes> {
            assigned += it
            dispatch.publish(CowResponse.VehicleAttributes(SetVehicleAttributesResult.SUCCESS))
        }

        val scanning = async(SupervisorJob()) { logic.scanFor(box.qnr) }
        repeat(50) { if (shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty()) advanceTimeBy(100) }
        FakeCloudBoxx("FEDCBA9876543210", "AA:BB:CC:DD:EE:22", token, sessionKey).advertise(adapter.bluetoothLeScanner)
        box.advertise(adapter.bluetoothLeScanner)
        val found = scanning.await()!!

        assertEquals(SetVehicleAttributesResult.SUCCESS, logic.pair(found, VehicleConfig("EU-LHD")).result)
        val attributes = mapOf("vin" to vin, "vehicleCode" to box.qnr, "macAddress" to box.mac, "configuration" to "EU-LHD")
        assertEquals(listOf(CowRequest.SetVehicleAttributes(attributes, VehicleAttributeAction.VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_ASSIGNMENT)), assigned)
    }

    @Test
    fun unpairingWaitsForTheHolderWithoutTheTagAndGivesUpAfterTenSeconds() = runTest {
        dispatch.subscribe<CowRequest.UnpairTag> {
            if (it.tag != TagType.KEY) return@subscribe
            dispatch.publish(CowResponse.RentedVehicleStatus(Vehicle(isaKeyCardHolderStatus = holder("0807060504030201"))))
            dispatch.publish(CowResponse.RentedVehicleStatus(Vehicle(isaKeyCardHolderStatus = holder(null))))
        }
        assertEquals(holder(null), logic.unpair(TagType.KEY, "HW43"))

        val stuck = IsaKeyCardHolderDto(vin, null, IsaTagDto("0102", true, TagType.FUELCARD), null, emptyList(), false, null)
        val unpairing = async { logic.unpair(TagType.FUELCARD, "HW43") }
        runCurrent()
        dispatch.publish(CowResponse.RentedVehicleStatus(Vehicle(isaKeyCardHolderStatus = stuck)))
        assertNull(unpairing.await())
    }
}
