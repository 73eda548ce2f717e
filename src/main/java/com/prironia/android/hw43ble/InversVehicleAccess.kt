/*
 * Provides vehicle access for HW43 requests by pairing a Bluetooth SDK session with the app's
 * event dispatch bus. startRental and endRental each open a CloudBoxxSdk, forward the box's state
 * as BluetoothVehicleStatus requests and listen for a reply on the bus. Meanwhile a child job
 * sends the Bluetooth commands. When the first reply arrives, the forwarding and command jobs are
 * cancelled and the reply is returned. Top-level helpers build the start-rental message, work out
 * the RSSI location result and convert SDK state into VehicleStatusDto.
 */
package com.prironia.android.hw43ble

import android.app.Application
import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.melbebex.rental.common.appevents.dto.BluetoothLocationVerificationResult
import com.melbebex.rental.common.appevents.dto.HW43StartRentalInformation
import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatusDto
import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxApi
import common.cloudboxxsdk.CloudBoxxSdk
import common.cloudboxxsdk.ConnectionData
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.di.Cx
import core.vehicleaccess.VehicleAccess
import core.vehicleaccess.VehicleAccessRequest
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import lib.logging.Log
import lib.util.DirectDispatch

/**
 * Holds no mutable state of its own, and each call creates and closes its own SDK instance.
 */
@Singleton
internal class InversVehicleAccess @Inject constructor(
    private val tokens: BluetoothTokensRepository,
    private val application: Application,
    private val dispatch: DirectDispatch
) : VehicleAccess {

    override fun appliesTo(request: VehicleAccessRequest): Boolean {
        return request.isHw43
    }

    override suspend fun startRental(
        request: VehicleAccessRequest,
        accountId: Long,
        pin: String
    ): CowResponse.StartRentUpdate = coroutineScope {
        Log.info("startRental $request")

        // `use` closes the SDK when the block exits, whether it returns or throws, so each rental
        // call gets a fresh session.
        val sdk = CloudBoxxSdk(application)
        sdk.use { api ->

            val alreadyConnected = api.connectionFlow().first()
            Log.info("alreadyConnected?  $alreadyConnected")

            // Runs until the completion handler on result cancels it, or until the state flow
            // ends.
            val updates = async(start = CoroutineStart.UNDISPATCHED) {
                api.forwardVehicleStatus(request)
            }

            // Completes with the first StartRentUpdate seen on the bus, and that value is what
            // startRental returns. `first()` then closes the flow, and awaitClose dismisses the
            // subscription.
            val result = async(start = CoroutineStart.UNDISPATCHED) {
                callbackFlow<CowResponse.StartRentUpdate> {
                    val sub = dispatch.subscribe(CowResponse.StartRentUpdate::class.java) { trySend(it) }
                    awaitClose { sub.dismiss() }
                }
                    .flowOn(Cx.main)
                    .first()
            }

            val start = launch {
                val token = tokens.getToken(request.vin, BluetoothTokenUsage.SERVICE_DRIVE)
                    .also { Log.warn { "startRental token present: ${it != null}" } } ?: run {
                    val vehicleInfo =
                        "Vin: ${request.vin}" + "\nVehicle code: ${request.vehicleCode}"
                    // Gives the RSSI read 12 seconds. A null from withTimeoutOrNull becomes
                    // BluetoothTimeout, carrying the VIN and vehicle code.
                    val timeout =
                        withTimeoutOrNull(12000L) { api.readRssiInfo(request) }
                            ?: throw BluetoothTimeout(vehicleInfo)
                    Log.warn { "startRental rssiInfo $timeout" }
                    withTimeout(10000L) {
                        callbackFlow<CowResponse.UpdateBluetoothToken> {
                            val sub = dispatch.subscribe(CowResponse.UpdateBluetoothToken::class.java) { trySend(it) }
                            // Publishing happens after the subscription is in place inside the
                            // same block, so the UpdateBluetoothToken reply cannot arrive before
                            // anyone is listening.
                            dispatch.publish(request.toStartRental(pin, accountId, timeout))
                            awaitClose { sub.dismiss() }
                        }.flowOn(Cx.main).first()
                    }
                }.token
                // For mock requests the job ends once a token is in hand, without any Bluetooth
                // connection.
                if (request.isMock) return@launch
                Log.info("start rental token received")
                with(api) {
                    Log.warn { "startRental vehicleCode: ${request.vehicleCode}" }
                    val qnr = request.vehicleCode ?: return@launch
                    // Connects and unsecures only when the request uses Bluetooth. Otherwise the
                    // job ends after the token step and the outcome depends on the StartRentUpdate
                    // reply alone.
                    if (request.useBluetooth) connect(
                        ConnectionData(token.token, token.sessionKey, qnr, request.macAddress)
                    ).also { unsecureVehicle() }
                }
            }


            // Fires however result ends, whether with a value, an error or cancellation, so the
            // status forwarding and the command job never outlive the reply.
            result.invokeOnCompletion {
                Log.info("startRental Completed start")
                updates.cancel()
                start.cancel()
            }

            Log.warn { "startRental result.await(): ${request.useBluetooth}" }

            result.await()
        }
    }

    private suspend fun CloudBoxxApi.forwardVehicleStatus(request: VehicleAccessRequest) {
        stateFlow(request).collect { dispatch.publish(CowRequest.BluetoothVehicleStatus(it)) }
    }

    /**
     * Same structure as startRental, but it waits for EndRentalResult and closes the car instead
     * of opening it.
     */
    override suspend fun endRental(request: VehicleAccessRequest, unlockImmobilizer: Boolean) {
        coroutineScope {
            Log.info("endRental $request")

            // A request without a vehicle code returns at once, without opening the SDK or waiting
            // for any reply.
            val qnr = request.vehicleCode ?: return@coroutineScope
            val sdk = CloudBoxxSdk(application)
            sdk.use { api ->
                val result = async(start = CoroutineStart.UNDISPATCHED) {
                    callbackFlow<CowResponse.EndRentalResult> {
                        val sub = dispatch.subscribe(CowResponse.EndRentalResult::class.java) { trySend(it) }
                        awaitClose { sub.dismiss() }
                    }
                        .flowOn(Cx.main)
                        .first()
                }

                val updates = async(start = CoroutineStart.UNDISPATCHED) {
                    api.forwardVehicleStatus(request)
                }

                val end = launch {
                    // If no token is found, no command is sent, yet the call still waits for
                    // EndRentalResult.
                    val token = tokens.getAnyToken(request.vin, true) ?: return@launch
                    with(api) {

                        connect(ConnectionData(token.token, token.sessionKey, qnr, request.macAddress))

                        // The central lock is always closed first. The immobilizer is then
                        // unlocked or locked depending on the flag.
                        val lockUnlock =
                            if (unlockImmobilizer) CbCommand.IMMOBILIZER_UNLOCK else CbCommand.IMMOBILIZER_LOCK
                        sendCommandSequence("endRental", CbCommand.CENTRAL_LOCK_CLOSE, lockUnlock)
                    }
                }

                result.invokeOnCompletion {
                    Log.info("Completed end")
                    updates.cancel()
                    end.cancel()
                }

                result.await()
            }
        }
    }
}

/**
 * Picks the channel as follows: mock requests always use HTTP, and otherwise it is BLE when
 * useBluetooth is set and HTTP when it is not.
 */
internal fun VehicleAccessRequest.toStartRental(pin: String, accountId: Long, rssiInfo: HW43StartRentalInformation): CowRequest.StartRental =
    CowRequest.StartRentalInvers(
        pin,
        this.vin,
        accountId,
        rssiInfo,
        this.hwVersion,
        if (this.isMock) {
            AppCommunicationChannel.HTTP
        } else {
            if (useBluetooth) AppCommunicationChannel.BLE else AppCommunicationChannel.HTTP
        }
    )

internal suspend fun CloudBoxxApi.readRssiInfo(request: VehicleAccessRequest): HW43StartRentalInformation {
    // True when either the vehicle code or the MAC address is missing.
    val infleeting = request.vehicleCode == null || request.macAddress == null
    val checkLocation = request.checkRssi
    Log.info("infleeting=$infleeting checkLocation=$checkLocation")

    val result: BluetoothLocationVerificationResult
    val rssi: Int
    // Cases are checked in order, so missing data wins over mock. For example, a mock request
    // without a MAC yields NO_MAC_ADDRESS with rssi -1. Every case except the scan reports rssi
    // -1.
    when {
        infleeting -> {
            result = BluetoothLocationVerificationResult.NO_MAC_ADDRESS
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

            // The limit is inclusive: a reading of -85 throws, while -84 passes and is reported as
            // the rssi.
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
 * Suspends until some scan contains the requested box above -85. For example, if one scan holds
 * readings of -90 and -70 for the same vehicle code, -70 is kept. Repeated equal results are
 * dropped before the threshold filter.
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
 * A state update is emitted only when it carries status1 and the request has a vehicle code.
 * Otherwise that update is skipped.
 */
internal fun CloudBoxxApi.stateFlow(request: VehicleAccessRequest): Flow<VehicleStatusDto> =
    stateFlow().mapNotNull { cbState ->
        cbState.carInformation.status1?.let { status1 ->
            request.vehicleCode?.let { vehicleCode ->
                convert(request.vin, vehicleCode, status1, cbState.carInformation.gps1)
            }
        }
    }
