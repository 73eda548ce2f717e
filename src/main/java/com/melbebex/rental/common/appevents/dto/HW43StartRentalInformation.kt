/*
 * Serializable holder for a Bluetooth location verification result, with an optional RSSI and
 * error message that both default to null.
 */
package com.melbebex.rental.common.appevents.dto

import java.io.Serializable

data class HW43StartRentalInformation(
    var bluetoothLocationVerificationResult: BluetoothLocationVerificationResult,
    var rssi: Int? = null,
    var errorMsg: String? = null
) : Serializable
