/*
 * Possible outcomes of verifying a location over Bluetooth.
 */
package com.melbebex.rental.common.appevents.dto

enum class BluetoothLocationVerificationResult {
    SUCCESS, FAILED, OUT_OF_REACH, NO_MAC_ADDRESS
}
