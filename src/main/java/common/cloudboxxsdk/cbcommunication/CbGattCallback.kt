/*
 * Turns Android GATT callbacks into calls on a CbGattContext. A connection starts service
 * discovery, and the discovered services are then passed to onDiscovered. A disconnection closes
 * the GATT handle and calls onDisconnected. Characteristic reads and notifications reach onChanged
 * as a BluetoothCharacteristic of UUID and value. Reads, writes and descriptor writes also produce
 * a CbGattEvent through onEvent. Any null argument ends the callback early, without a call to the
 * context.
 */
package common.cloudboxxsdk.cbcommunication

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile

import common.cloudboxxsdk.CloudBoxxLog
import common.cloudboxxsdk.CloudBoxxLog.log
import common.cloudboxxsdk.CloudBoxxLog.toHexString

internal class CbGattCallback(private val context: CbGattContext) : BluetoothGattCallback() {

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        // Any other state, such as connecting or disconnecting, matches no branch and is ignored.
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                log(CloudBoxxLog.Level.INFO, null, "onConnectionStateChange STATE_CONNECTED $gatt")
                // A null gatt counts as a failed start. A true result only means the request was
                // queued, and its outcome arrives later in onServicesDiscovered.
                val isDiscovered = gatt?.discoverServices() ?: false
                if (!isDiscovered) {
                    log(CloudBoxxLog.Level.ERROR, null, "FAILED discoverServices")
                } else {
                    log(CloudBoxxLog.Level.VERBOSE, null, "discoverServices SUCCESS")
                }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                log(CloudBoxxLog.Level.INFO, null, "onConnectionStateChange STATE_DISCONNECTED")
                // The handle is closed before the context is told, so the context already sees a
                // released connection when onDisconnected runs.
                gatt?.close()
                context.onDisconnected()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        log(CloudBoxxLog.Level.VERBOSE, null, "onServicesDiscovered $status")

        // With a null gatt the discovery result is dropped and onDiscovered is never called.
        val services = gatt?.services ?: return
        context.onDiscovered(services)
    }

    /**
     * These overloads and the value property are deprecated on newer Android API levels, and the
     * suppression keeps the older signatures compiling.
     */
    @Suppress("DEPRECATION")
    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
        characteristic ?: return
        // A read value takes the same onChanged path as a notification, so the context handles
        // both alike. The event record follows it.
        context.onChanged(BluetoothCharacteristic(characteristic.uuid, characteristic.value))
        val name = characteristic.uuid.name
        context.onEvent(CbGattEvent(context = "onCharacteristicRead", name = name, data = characteristic))
    }

    @Suppress("DEPRECATION")
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        log(CloudBoxxLog.Level.VERBOSE, null, "onCharacteristicWrite ${characteristic?.uuid?.let { it.name }} ${characteristic?.value?.toHexString()}")
        super.onCharacteristicWrite(gatt, characteristic, status)
        characteristic ?: return
        val name = characteristic.uuid.name
        // A write produces only an event record and never reaches onChanged. The data field holds
        // the characteristic object as it was passed in.
        context.onEvent(CbGattEvent(context = "onCharacteristicWrite", name = name, data = characteristic))
    }

    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        log(CloudBoxxLog.Level.VERBOSE, null, "onCharacteristicChanged ${characteristic?.uuid?.let { it.name }}")
        val uuid = characteristic?.uuid ?: return
        characteristic ?: return
        context.onChanged(BluetoothCharacteristic(uuid, characteristic.value))
    }

    @Suppress("DEPRECATION")
    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorWrite(gatt, descriptor, status)
        descriptor ?: return
        val name = descriptor.uuid.name
        context.onEvent(CbGattEvent(context = "onDescriptorWrite", name = name, data = descriptor))
    }
}
