/*
 * Single shared unchecked exception instance with no message or cause.
 */
package com.prironia.android.hw43ble

object BluetoothTooFarAway : RuntimeException()
