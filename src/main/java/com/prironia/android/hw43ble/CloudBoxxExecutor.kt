/*
 * Runs a caller-supplied operation against a vehicle over a short-lived SDK connection and returns
 * the resulting state. Each call first acquires a token from the repository for SERVICE_DRIVE
 * usage. It then opens a new SDK instance, connects with the token, session key, vehicle code and
 * MAC address, and runs the operation on it. The use block closes the SDK once the operation
 * returns or throws. Failures in either step are logged with the VIN and operation name and
 * rethrown unchanged.
 */
package com.prironia.android.hw43ble

import android.content.Context
import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import common.cloudboxxsdk.CloudBoxxApi
import common.cloudboxxsdk.CloudBoxxSdk
import common.cloudboxxsdk.ConnectionData
import common.cloudboxxsdk.cbstate.CbState
import common.cow.rental.BluetoothTokenDto
import common.cow.vehicle.Vehicle
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import lib.logging.Log

@Singleton
class CloudBoxxExecutor @Inject constructor(
    private val tokens: BluetoothTokensRepository,
    private val context: Context
) {

    suspend fun execute(
        vehicle: Vehicle,
        operationName: CloudBoxxOperationName,
        operation: suspend (CloudBoxxApi) -> CbState
    ): CbState {
        Log.info { "Executing ${operationName.value} for vehicle ${vehicle.vin}" }

        // The token is acquired before any connection, so a failure here means no SDK instance is
        // ever created.
        val access = acquireToken(vehicle, operationName)
        return connectAndExecute(vehicle, access, operation, operationName)
    }

    /**
     * Takes only the first state the flow emits, so the connection closes right after one value
     * arrives.
     */
    suspend fun queryCurrentState(vehicle: Vehicle) =
        execute(vehicle, CloudBoxxOperations.QUERY_CURRENT_STATE) { it.stateFlow().first() }

    private suspend fun acquireToken(
        vehicle: Vehicle,
        operationName: CloudBoxxOperationName
    ): BluetoothTokenDto = try {
        tokens.acquire(vehicle.vin, BluetoothTokenUsage.SERVICE_DRIVE)
    } catch (e: Exception) {
        Log.error(e) { "Failed to acquire token: ${vehicle.vin} during ${operationName.value} due to ${e.message}" }
        throw e
    }


    private suspend fun connectAndExecute(
        vehicle: Vehicle,
        access: BluetoothTokenDto,
        operation: suspend (CloudBoxxApi) -> CbState,
        operationName: CloudBoxxOperationName
    ): CbState = try {
        Log.info { "Connecting to vehicle ${vehicle.vin} during ${operationName.value}" }
        CloudBoxxSdk(context).use { sdk ->
            sdk.connect(
                ConnectionData(
                    token = access.token,
                    sessionKey = access.sessionKey,
                    qnr = vehicle.vehicleCode,
                    mac = vehicle.macAddress
                )
            )
            operation(sdk)
        }
    } catch (e: Exception) {
        Log.error(e) { "BLE operation failed: ${vehicle.vin} during ${operationName.value} due to ${e.message}" }
        throw e
    }

}


