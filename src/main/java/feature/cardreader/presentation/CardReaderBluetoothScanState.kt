/*
 * Outcome of a Bluetooth card reader scan: the devices found, or the error that stopped scanning.
 */
package feature.cardreader.presentation

import feature.cardreader.data.CardReaderDeviceState

sealed class CardReaderBluetoothScanState {
    data class DevicesFound(val devices: List<CardReaderDeviceState>) :
        CardReaderBluetoothScanState()

    data class Failure(val throwable: Throwable) : CardReaderBluetoothScanState()
}
