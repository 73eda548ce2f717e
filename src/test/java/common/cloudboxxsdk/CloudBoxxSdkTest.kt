/*
 * Runs CloudBoxxSdk against FakeCloudBoxx, with Robolectric's Bluetooth shadows as the radio. It
 * covers scanning, connecting by qnr, signed lock commands, failures from a wrong key or a
 * blacklisted token, tag reading and the mock scan. setUp replaces the main dispatcher and enables
 * the adapter. tearDown undoes both the main dispatcher and the static mockScan flag, so no test
 * leaks into the next.
 */
package common.cloudboxxsdk

import android.app.Application
import android.bluetooth.BluetoothManager
import android.util.Base64
import common.cloudboxxsdk.cbcommunication.CbBluetoothException
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cloudboxxsdk.cbcommunication.DebugCharacteristicState
import common.cloudboxxsdk.cbcommunication.TokenError
import common.cloudboxxsdk.cbstate.LockState
import common.cloudboxxsdk.cbstate.validTagUidOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudBoxxSdkTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    /**
     * The box and the connection data share the same token and session key bytes; the connection
     * carries them Base64-encoded.
     */
    private val token = ByteArray(40) { (it * 3 + 1).toByte() }
    private val sessionKey = ByteArray(16) { (0x40 + it).toByte() }
    private val box = FakeCloudBoxx("0123456789ABCDEF", "AA:BB:CC:DD:EE:01", token, sessionKey)
    private val connection = ConnectionData(
        Base64.encodeToString(token, Base64.DEFAULT),
        Base64.encodeToString(sessionKey, Base64.DEFAULT),
        box.qnr,
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        // Turns the adapter on; Android gives a Bluetooth LE scanner only while the adapter is
        // enabled.
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun tearDown() {
        // mockScan lives on the companion object, so a test that set it would otherwise affect
        // every later test.
        CloudBoxxSdk.mockScan = false
        Dispatchers.resetMain()
    }

    private val scanner get() = adapter.bluetoothLeScanner

    /**
     * Runs connect in a SupervisorJob so a failing connect surfaces at await instead of cancelling
     * the test scope. runCurrent lets connect start its scan first, because advertise only reaches
     * active scans. A second box with another qnr and MAC advertises before the right one, so
     * connect must choose by qnr.
     */
    private suspend fun TestScope.connect(api: CloudBoxxApi, data: ConnectionData = connection) {
        val connecting = async(SupervisorJob()) { api.connect(data) }
        runCurrent()
        FakeCloudBoxx("FEDCBA9876543210", "AA:BB:CC:DD:EE:02", token, sessionKey).advertise(scanner)
        box.advertise(scanner)
        box.acceptConnection()
        connecting.await()
    }

    @Test
    fun scanListsBoxesWithTheDeviceServiceAndAValidQnrWithTheirSignal() = runTest {
        CloudBoxxSdk(context).use { api ->
            val found = api.cloudboxxes()
            // Without the service, this box is left out. The next box is left out too because its
            // qnr is lowercase. Only box is listed, with the -85 signal it advertised.
            FakeCloudBoxx("0123456789ABCDE0", "AA:BB:CC:DD:EE:03", token, sessionKey).advertise(scanner, withService = false)
            FakeCloudBoxx("0123456789abcdef", "AA:BB:CC:DD:EE:04", token, sessionKey).advertise(scanner)
            box.advertise(scanner, rssi = -85)

            assertEquals(listOf(CloudBoxx(box.qnr, -85, box.mac)), found.first())
        }
    }

    @Test
    fun scanByMacListsOnlyThatBox() = runTest {
        CloudBoxxSdk(context).use { api ->
            val found = api.cloudboxxes(box.mac)
            FakeCloudBoxx("0123456789ABCDE0", "AA:BB:CC:DD:EE:03", token, sessionKey).advertise(scanner)
            // Filtering by MAC lists box even though it lacks the service, while the other box is
            // dropped.
            box.advertise(scanner, withService = false)

            assertEquals(listOf(box.qnr), found.first().map { it.qnr })
        }
    }

    @Test
    fun connectsToTheBoxNamedByQnrAndLocksAndUnlocksWithSignedCommands() = runTest {
        CloudBoxxSdk(context).use { api ->
            connect(api)
            assertTrue(api.connectionFlow().first())

            // As box.executed shows, unsecureVehicle sends CENTRAL_LOCK_OPEN and then
            // IMMOBILIZER_UNLOCK.
            val open = api.unsecureVehicle()
            assertEquals(LockState.UNLOCKED, open.carInformation.status1?.centralLock)
            assertEquals(LockState.UNLOCKED, open.carInformation.status1?.immobilizer)

            val closed = api.sendCommand(CbCommand.CENTRAL_LOCK_CLOSE)
            assertEquals(LockState.LOCKED, closed.carInformation.status1?.centralLock)
            assertEquals(
                listOf(CbCommand.CENTRAL_LOCK_OPEN, CbCommand.IMMOBILIZER_UNLOCK, CbCommand.CENTRAL_LOCK_CLOSE),
                box.executed,
            )

            api.disconnect()
            assertFalse(api.connectionFlow().first())
        }
    }

    @Test
    fun aCommandSignedWithTheWrongSessionKeyIsNotExecutedAndFails() = runTest {
        // The token still matches, so connecting succeeds. The fake then ignores commands whose
        // HMAC fails with its own key, sends no STATUS_1 reply, and the SDK times out.
        val wrongKey = Base64.encodeToString(ByteArray(16) { 7 }, Base64.DEFAULT)
        val failure = CloudBoxxSdk(context).use { api ->
            connect(api, connection.copy(sessionKey = wrongKey))
            // Dropping the link before use closes the API keeps the fake's GATT from staying open.
            runCatching { api.sendCommand(CbCommand.CENTRAL_LOCK_OPEN) }.exceptionOrNull()
                .also { box.dropConnection() }
        }

        assertTrue(box.executed.isEmpty())
        assertEquals("Timeout during SEND_COMMAND", (failure as CbBluetoothException).message)
    }

    @Test
    fun aBlacklistedTokenFailsTheConnectionWithItsTokenError() = runTest {
        box.blacklisted = true
        // The fake answers the blacklisted token on DEBUG with TOKEN_ERROR_BLACKLISTED, and
        // connect throws that as a TokenError. runCatching wraps use, so the SDK is still closed.
        val failure = runCatching { CloudBoxxSdk(context).use { api -> connect(api) } }.exceptionOrNull()

        assertEquals(DebugCharacteristicState.TOKEN_ERROR_BLACKLISTED, (failure as TokenError).state)
    }

    @Test
    fun readsTheTagUidOfTheKeyCard() = runTest {
        CloudBoxxSdk(context).use { api ->
            connect(api, connection.copy(keyCardPairing = true))
            api.resetKeyCardInformation()
            api.sendCommand(CbCommand.READ_TAG)

            // The fake notifies bytes 1 through 8; the expected "0807060504030201" shows the SDK
            // reports them in reverse order as hex.
            val uid = api.stateFlow().mapNotNull { it.keyCardInformation.tagUid.validTagUidOrNull() }.first()
            assertEquals("0807060504030201", uid)
        }
    }

    @Test
    fun mockScanSwitchesToTheMockCommunicator() = runTest {
        // With mockScan on, a box without the service is still found. Its qnr is "MCK0" followed
        // by the MAC's hex digits without colons (AA:BB:CC:DD:EE:01 gives AABBCCDDEE01).
        CloudBoxxSdk.mockScan = true
        CloudBoxxSdk(context).use { api ->
            val found = api.cloudboxxes()
            box.advertise(scanner, withService = false)

            assertEquals(listOf("MCK0AABBCCDDEE01"), found.first().map { it.qnr })
        }
    }
}
