/*
 * Starts and ends stopovers on HW43 vehicles by running a secure or unsecure CloudBoxx command
 * through the executor. Both paths share one helper that runs the command, publishes the returned
 * status and GPS, and returns true only when the immobilizer and the central lock both match the
 * expected state.
 */
package com.prironia.android.hw43ble

import common.cloudboxxsdk.CloudBoxxApi
import common.cloudboxxsdk.cbstate.CbState
import common.cloudboxxsdk.cbstate.LockState
import common.cow.vehicle.Vehicle
import common.rental.StopoverExecution

import javax.inject.Inject
import javax.inject.Singleton

import lib.logging.Log

/** Starts and ends stopovers on HW43 vehicles through CloudBoxx. */
@Singleton
internal class InversStopover @Inject constructor(
    private val executor: CloudBoxxExecutor,
    private val statePublisher: VehicleBleStatePublisher
) : StopoverExecution {
    override fun supportedBy(vehicle: Vehicle) = vehicle.isHw43

    override suspend fun startStopover(vehicle: Vehicle) =
        executeStopoverOperation(vehicle, CloudBoxxOperations.START_STOPOVER, LockState.LOCKED, CloudBoxxApi::secureVehicle)

    override suspend fun endStopover(vehicle: Vehicle) =
        executeStopoverOperation(vehicle, CloudBoxxOperations.END_STOPOVER, LockState.UNLOCKED, CloudBoxxApi::unsecureVehicle)

    private suspend fun executeStopoverOperation(
        vehicle: Vehicle,
        operationName: CloudBoxxOperationName,
        expectedLockState: LockState,
        operation: suspend CloudBoxxApi.() -> CbState
    ): Boolean {
        val result = try {
            executor.execute(vehicle, operationName, operation)
        } catch (e: Exception) {
            // Any exception from the command gives false, and no state is published.
            return false
        }
        val status = result.carInformation.status1
        return if (status != null) {
            // Publishing happens before the lock check, so the state is sent even when the
            // operation then returns false.
            statePublisher.publish(vehicle, status, result.carInformation.gps1)
            // Both locks must match. For example, ending a stopover with the immobilizer UNLOCKED
            // but the central lock still LOCKED returns false.
            status.immobilizer == expectedLockState &&
                status.centralLock == expectedLockState
        }
        else {
            // With no status1 there is nothing to publish or compare, so the call is logged and
            // counted as failed.
            Log.warn { "CloudBoxx null status1: ${vehicle.vin} during $operationName" }
            false
        }
    }
}
