package com.prironia.android.hw43ble

import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.BluetoothLocationVerificationResult
import com.melbebex.rental.common.appevents.dto.HW43StartRentalInformation
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatusDto
import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxApi
import core.vehicleaccess.VehicleAccessRequest
import feature.base.CowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import lib.logging.Log

internal fun VehicleAccessRequest.toStartRental(pin: String, accountId: Long, rssiInfo: HW43StartRentalInformation): CowRequest.StartRental =
    CowRequest.StartRentalInvers(
        pin,
        this.vin,
        accountId,
        rssiInfo,
        this.hwVersion,
        if (this.isMock) {
            // Mock requests always use HTTP, whatever useBluetooth says.
            AppCommunicationChannel.HTTP
        } else {
            if (useBluetooth) AppCommunicationChannel.BLE else AppCommunicationChannel.HTTP
        }
    )

internal suspend fun CloudBoxxApi.readRssiInfo(request: VehicleAccessRequest): HW43StartRentalInformation {
    // A request missing either the vehicle code or the MAC address skips scanning, and this check
    // wins over the mock flag.
    val infleeting = request.vehicleCode == null || request.macAddress == null
    val checkLocation = request.checkRssi
    Log.info("infleeting=$infleeting checkLocation=$checkLocation")

    val result: BluetoothLocationVerificationResult
    val rssi: Int
    when {
        infleeting -> {
            result = BluetoothLocationVerificationResult.NO_MAC_ADDRESS
            // -1 is the RSSI reported whenever no scan was made.
            rssi = -1
        }
        request.isMock -> {
            result = BluetoothLocationVerificationResult.SUCCESS
            rssi = -1
        }
        !checkLocation -> {
            result = BluetoothLocationVerificationResult.SUCCESS
            rssi = -1
        }
        else -> {
            val cloudBoxx = scanCloudBoxxForRssi(request)
            Log.info("CloudBoxx RSSI " + cloudBoxx.signalStrength)

            // -85 dBm or weaker counts as too far, the same cut-off the scan applies.
            if (cloudBoxx.signalStrength <= -85)
                throw BluetoothTooFarAway

            result = BluetoothLocationVerificationResult.SUCCESS
            rssi = cloudBoxx.signalStrength
        }
    }
    Log.info("result=$result rssi=$rssi")
    return HW43StartRentalInformation(result, rssi)
}

/**
 * Suspends until a scan shows the requested vehicle stronger than -85 dBm; if the flow ends first,
 * first() throws NoSuchElementException.
 */
private suspend fun CloudBoxxApi.scanCloudBoxxForRssi(request: VehicleAccessRequest): CloudBoxx =
    cloudboxxes(request.macAddress).onEach { Log.info("Scanned list: $it") }
        // strongest signal of the requested vehicle in each scan
        .mapNotNull { list -> list.filter { it.qnr == request.vehicleCode }.maxByOrNull { it.signalStrength } }
        .distinctUntilChanged()
        .filterNot { it.signalStrength <= -85 }
        .onEach { Log.info("Scanned filtered: $it") }
        .first()

/**
 * States without status1, or requests without a vehicle code, emit nothing.
 */
internal fun CloudBoxxApi.stateFlow(request: VehicleAccessRequest): Flow<VehicleStatusDto> =
    stateFlow().mapNotNull { cbState ->
        cbState.carInformation.status1?.let { status1 ->
            request.vehicleCode?.let { vehicleCode ->
                convert(request.vin, vehicleCode, status1, cbState.carInformation.gps1)
            }
        }
    }
