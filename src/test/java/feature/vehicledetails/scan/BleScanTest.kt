/*
 * Checks what `BleScan.observeSignal` emits against Robolectric's shadow Bluetooth adapter, with
 * `FakeCloudBoxx` boxes advertising into the shadow LE scanner. The `levels` helper starts
 * collecting, runs the given advertisements, then cancels the collection and returns every level
 * seen. The first test also checks that cancelling ends the scan.
 */
package feature.vehicledetails.scan

import android.app.Application
import android.bluetooth.BluetoothManager
import common.cloudboxxsdk.FakeCloudBoxx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleScanTest {

    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val box = FakeCloudBoxx("00112233445566DD", "AA:BB:CC:DD:EE:51", ByteArray(40), ByteArray(16))
    private val other = FakeCloudBoxx("00112233445566EE", "AA:BB:CC:DD:EE:52", ByteArray(40), ByteArray(16))

    /**
     * `Dispatchers.Unconfined` runs the collector in the calling thread up to its first
     * suspension, so the scan has been set up before `advertise()` runs. The list is read only
     * after `cancel()`.
     */
    private fun levels(mode: BleScanMode, advertise: () -> Unit): List<BleSignalLevel> = runBlocking {
        val levels = mutableListOf<BleSignalLevel>()
        val scan = launch(Dispatchers.Unconfined) { BleScan(context).observeSignal(mode).collect { levels += it } }
        advertise()
        scan.cancel()
        levels
    }

    @Test
    fun signalLevelFollowsTheRssiOfTheVehiclesOwnBox() {
        shadowOf(adapter).setEnabled(true)
        // Expected trace: `NoSignal` comes before any advertisement. Then -60 dBm gives `Strong`.
        // The other box's -100 is not counted because its MAC differs from the mode's. Then -85
        // gives `Medium` and -100 gives `Weak`.
        val levels = levels(BleScanMode.Hw43("WVW1", box.mac)) {
            box.advertise(adapter.bluetoothLeScanner, rssi = -60)
            other.advertise(adapter.bluetoothLeScanner, rssi = -100)
            box.advertise(adapter.bluetoothLeScanner, rssi = -85)
            box.advertise(adapter.bluetoothLeScanner, rssi = -100)
        }
        assertEquals(listOf(BleSignalLevel.NoSignal, BleSignalLevel.Strong, BleSignalLevel.Medium, BleSignalLevel.Weak), levels)
        // Cancelling the collector must leave no scan registered with the shadow scanner.
        assertEquals(0, shadowOf(adapter.bluetoothLeScanner).activeScans.size)
    }

    @Test
    fun bluetoothOffIsAnErrorAndOtherHardwareIsUnsupported() {
        shadowOf(adapter).setEnabled(false)
        // With Bluetooth off, the flow emits `NoSignal` and then `Error`. An `Unsupported` mode
        // yields only `Unsupported`, and nothing is advertised.
        assertEquals(listOf(BleSignalLevel.NoSignal, BleSignalLevel.Error), levels(BleScanMode.Hw43("WVW1", box.mac)) {})
        assertEquals(listOf(BleSignalLevel.Unsupported), levels(BleScanMode.Unsupported) {})
    }
}
