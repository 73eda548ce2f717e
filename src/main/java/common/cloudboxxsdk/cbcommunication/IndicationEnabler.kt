/*
 * Sets the descriptor to the enable-indication value and requests a write on the communicator's
 * current GATT; with no connection the write is skipped, yet the descriptor is still returned.
 */
package common.cloudboxxsdk.cbcommunication

import android.bluetooth.BluetoothGattDescriptor

internal class IndicationEnabler(
    private val descriptor: BluetoothGattDescriptor,
    private val communicator: CbRealCommunicator,
) : suspend () -> BluetoothGattDescriptor {
    override suspend operator fun invoke(): BluetoothGattDescriptor {
        descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        communicator.bluetoothGatt?.writeDescriptor(descriptor)
        return descriptor
    }
}
