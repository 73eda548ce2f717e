/*
 * Declares three fixed usage constants for Bluetooth tokens, with no properties.
 */
package com.prironia.android.hw43ble.data

enum class BluetoothTokenUsage {

    VEHICLE_CONFIG,
    SERVICE_DRIVE,
    EVA,
    ;
}
