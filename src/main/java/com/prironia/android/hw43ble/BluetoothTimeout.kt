/*
 * Unchecked exception whose message is supplied through the overridden message property.
 */
package com.prironia.android.hw43ble

class BluetoothTimeout(override val message: String) : RuntimeException()
