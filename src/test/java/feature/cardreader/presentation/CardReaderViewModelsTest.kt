/*
 * Drives the card reader view models with real scanner, parser, use case and repository classes.
 * Bluetooth results come from FakeCardReader.advertise on Robolectric's shadow scanner, and pair
 * requests go over a DirectDispatch whose subscriber answers the way the vehicle side does. setUp
 * must run before each test: it installs a StandardTestDispatcher as Main, so work queued there
 * moves only when a test calls runCurrent or advanceTimeBy, and it enables the adapter the tests
 * take their LE scanner from. tearDown restores Main so later tests do not inherit the test
 * dispatcher.
 */
package feature.cardreader.presentation

import android.app.Application
import android.bluetooth.BluetoothManager
import common.cow.misc.GenericEventResult
import common.di.Cx
import feature.base.CowRequest
import feature.base.CowResponse
import feature.cardreader.FakeCardReader
import feature.cardreader.R
import feature.cardreader.data.CardReaderAdvertisingDataParser
import feature.cardreader.data.CardReaderDeviceState
import feature.cardreader.data.CardReaderRepository
import feature.cardreader.data.CardReadersScanner
import feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase
import feature.cardreader.di.BleModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The card reader: finding readers over Bluetooth (the reader stand-in advertises on
 * Robolectric's shadows) and pairing the chosen one with the vehicle, the vehicle server answering
 * on the dispatch as the COW bridges do.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardReaderViewModelsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val bluetooth = context.getSystemService(BluetoothManager::class.java)
    private val vin = "LOCALVIN000000001"
    private lateinit var dispatch: DirectDispatch

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        // Points Cx.main at the same test dispatcher, so whatever dispatches through it also waits
        // for runCurrent, as Main does.
        Cx.main = Dispatchers.Main
        shadowOf(bluetooth.adapter).setEnabled(true)
        dispatch = DirectDispatch(Concurrency())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun theScanListsReadersByMacWithBatteryAndCardsAndDropsOnesUnheardForThreeSeconds() = runTest {
        // The clock reads this variable on each call, so the test moves time just by assigning to
        // now.
        var now = 0L
        val clock = object : Clock() {
            override fun instant() = instant(now)
        }
        val scanner = CardReadersScanner(CardReaderAdvertisingDataParser(), BleModule.provideBleScannerFactory(bluetooth))
        // stateFlow collects in backgroundScope until runTest ends. The runCurrent after it lets
        // the scan start first; advertise only reaches scans that are already active, so an
        // earlier advertisement would be lost.
        val states = CardReaderBluetoothScanViewModel(AggregateCardReaderStatesUseCase(scanner, clock)).stateFlow(backgroundScope)
        runCurrent()

        // Two readers advertise in one step: this one at -80 dBm with both slots filled, the next
        // one at the default -60 dBm with none.
        FakeCardReader("AA:BB:CC:DD:EE:02", batteryBits = 0b00111, cards = 2).advertise(bluetooth.adapter.bluetoothLeScanner, rssi = -80)
        FakeCardReader("AA:BB:CC:DD:EE:01", batteryBits = 0b11111, cards = 0).advertise(bluetooth.adapter.bluetoothLeScanner)
        runCurrent()
        // The -60 reader comes first although it advertised second, so the list is not kept in
        // arrival order. The expected values read bit pattern 0b11111 as 100 and 0b00111 as 50,
        // and give card counts of 0 and 2 from the slot bytes.
        assertEquals(
            CardReaderBluetoothScanState.DevicesFound(listOf(
                CardReaderDeviceState(-60, "AA:BB:CC:DD:EE:01", 100, 0),
                CardReaderDeviceState(-80, "AA:BB:CC:DD:EE:02", 50, 2),
            )),
            states.value,
        )

        // 3_001 is one past 3000 after the first advertisements at 0. Reader 02, unheard since,
        // must be dropped, while reader 01 is refreshed with new battery bits and one card.
        now = 3_001
        FakeCardReader("AA:BB:CC:DD:EE:01", batteryBits = 0b00001, cards = 1).advertise(bluetooth.adapter.bluetoothLeScanner)
        runCurrent()
        assertEquals(
            CardReaderBluetoothScanState.DevicesFound(listOf(CardReaderDeviceState(-60, "AA:BB:CC:DD:EE:01", 10, 1))),
            states.value,
        )
    }

    @Test
    fun aReaderIsPairedByItsMacAndAnUnansweredUnpairFailsAfterTenSeconds() = runTest {
        // Each request is recorded and answered at once with SUCCESS, so the result is already
        // there after a single runCurrent.
        val requests = mutableListOf<CowRequest.PairCardReader>()
        dispatch.subscribe<CowRequest.PairCardReader> {
            requests += it
            dispatch.publish(CowResponse.PairCardReaderResult(GenericEventResult.SUCCESS))
        }
        val model = CardReaderOptionViewModel(CardReaderRepository(dispatch))
        val states = model.stateFlow(backgroundScope)

        model.intent(CardReaderIntent.PairCardReader(vin, "AABBCCDDEEFF", "HW43", InputType.QR_CODE))
        runCurrent()
        // The hardware id HW43 is not part of the request, and the input type reaches the server
        // as the enum constant's name.
        assertEquals(listOf(CowRequest.PairCardReader(vin, "AABBCCDDEEFF", "QR_CODE")), requests)
        assertEquals(CardReaderState.CardReaderSuccessResult(R.string.paired_card_reader), states.value)

        // No subscriber answers the unpair request, so only the timeout can end the Loading state.
        model.intent(CardReaderIntent.UnpairCardReader(vin, "HW43"))
        runCurrent()
        assertEquals(CardReaderState.Loading(R.string.unpairing_card_reader), states.value)
        // 10_001 of virtual time is one past ten seconds, which turns Loading into the failure
        // state.
        advanceTimeBy(10_001)
        assertEquals(CardReaderState.CardReaderFailedResult(R.string.paired_card_reader_error), states.value)
    }
}
