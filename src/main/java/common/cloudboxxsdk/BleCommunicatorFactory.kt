/*
 * Builds a BLE communicator each time it is invoked: it looks up the system Bluetooth LE scanner,
 * logs it, and passes it with the context to the mock or the real communicator, as the
 * CloudBoxxAccess.mockScan switch selects.
 */
package common.cloudboxxsdk

import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import common.cloudboxxsdk.cbcommunication.CbCommunicator
import common.cloudboxxsdk.cbcommunication.CbMockCommunicator
import common.cloudboxxsdk.cbcommunication.CbRealCommunicator

/**
 * Provides the calling context in order to initialize CbCommunicator.
 *
 * See [CbMockCommunicator] and [CbRealCommunicator].
 */
internal class BleCommunicatorFactory(private val context: Context) : () -> CbCommunicator {
    override fun invoke(): CbCommunicator {
        val manager = context.getSystemService(BluetoothManager::class.java)
        val adapter = manager?.adapter
        // A missing Bluetooth manager or adapter gives a null scanner, which is passed on rather
        // than failing here.
        val scanner = adapter?.bluetoothLeScanner

        Log.w("CloudBoxxAccess", "scanner: $scanner")

        return if (CloudBoxxAccess.mockScan) {
            CbMockCommunicator(context, scanner)
        } else {
            CbRealCommunicator(context, scanner)
        }
    }
}
