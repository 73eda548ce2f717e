package feature.toolbox

import android.app.Application
import android.bluetooth.BluetoothManager
import android.util.Base64
import com.google.gson.Gson
import com.prironia.android.hw43ble.BluetoothTokensRepository
import common.cloudboxxsdk.FakeCloudBoxx
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cow.rental.BluetoothTokenDto
import common.di.Cx
import common.storage.QuickStorage
import feature.base.CowRequest
import feature.base.CowResponse
import java.util.Date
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvaModeViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val token = ByteArray(40) { (it * 11 + 5).toByte() }
    private val sessionKey = ByteArray(16) { (0x70 + it).toByte() }
    private val box = FakeCloudBoxx("00112233445566CC", "AA:BB:CC:DD:EE:41", token, sessionKey)
    private val vin = "WVWZZZ1JZ3W000004"
    private lateinit var dispatch: DirectDispatch
    private lateinit var model: EvaModeViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main
        shadowOf(adapter).setEnabled(true)
        dispatch = DirectDispatch(Concurrency())
        val tokens = BluetoothTokensRepository(dispatch, QuickStorage(context, Gson()), Clock())
        tokens.putToken(BluetoothTokenDto(vin, Base64.encodeToString(token, Base64.DEFAULT),
            Base64.encodeToString(sessionKey, Base64.DEFAULT), Date(0), Date(Long.MAX_VALUE), "EVA"))
        model = EvaModeViewModel(dispatch, tokens, context)
        model.init(vin, box.qnr, box.mac)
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

    @Test
    fun unlockAndLockTheDoorsOverBluetoothShowTheLockState() = runTest {
        model.execute(CbCommand.CENTRAL_LOCK_OPEN)
        runCurrent()
        boxAcceptsTheConnection()
        repeat(100) { if (model.data.value.status != "Finished CENTRAL_LOCK_OPEN") advanceTimeBy(100) }
        assertEquals(false, model.data.value.doorsLocked)
        assertEquals(true, model.data.value.engineLocked)

        model.execute(CbCommand.CENTRAL_LOCK_CLOSE)
        runCurrent()
        boxAcceptsTheConnection()
        repeat(100) { if (model.data.value.status != "Finished CENTRAL_LOCK_CLOSE") advanceTimeBy(100) }
        assertEquals(listOf(CbCommand.CENTRAL_LOCK_OPEN, CbCommand.CENTRAL_LOCK_CLOSE), box.executed.filter { it != CbCommand.TRIGGER_DISCONNECT })
        assertEquals(true, model.data.value.doorsLocked)
    }

    @Test
    fun endingEvaModeClosesTheScreenOnlyWhenTheServerConfirms() = runTest {
        val ends = mutableListOf<CowRequest.EndEvaMode>()
        dispatch.subscribe<CowRequest.EndEvaMode> { ends += it }

        model.endEvaMode()
        runCurrent()
        assertTrue(model.data.value.busyEnding)
        dispatch.publish(CowResponse.EndEvaFailed(null))
        runCurrent()
        assertEquals(listOf(CowRequest.EndEvaMode(vin)), ends)
        assertFalse(model.data.value.busyEnding)
        assertFalse(model.data.value.ended)

        model.endEvaMode()
        runCurrent()
        dispatch.publish(CowResponse.EndEvaSuccess(vin))
        runCurrent()
        assertTrue(model.data.value.ended)
        assertEquals("EVA mode ended", model.data.value.status)
    }
}
