/*
 * Declares how callers talk to a CloudBoxx: connect with ConnectionData, scan for devices and send
 * commands. State is read from StateFlows, while exceptions and changed characteristics arrive as
 * SharedFlow events.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.ConnectionData

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CbCommunicator {
    fun connect(connectionData: ConnectionData)
    val isConnecting: Boolean
    fun stopConnecting()
    suspend fun disconnect()
    val isConnected: StateFlow<Boolean>
    val exception: SharedFlow<CbBluetoothException>
    fun onDestroy()
    fun scanForAllDevices(macAddress: String?)
    fun stopScanningForAllDevices()
    fun clearListOfFoundCloudBoxxes()
    val isScanning: StateFlow<Boolean>
    val foundCloudBoxxes: StateFlow<List<CloudBoxx>>
    val changedCharacteristics: SharedFlow<BluetoothCharacteristic>
    /**
     * Each CbCommand has a distinct bit, so several commands can be combined into one mask.
     */
    fun sendCommand(vararg command: CbCommand)
}
