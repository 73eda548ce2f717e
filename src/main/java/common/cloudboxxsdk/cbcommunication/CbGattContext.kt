/*
 * Receives results from the GATT callback: discovered services, changed values, disconnection and
 * event records.
 */
package common.cloudboxxsdk.cbcommunication

import android.bluetooth.BluetoothGattService

interface CbGattContext {
    fun onDiscovered(services: List<BluetoothGattService>)
    fun onChanged(characteristic: BluetoothCharacteristic)
    fun onDisconnected()
    fun onEvent(event: CbGattEvent)
}
