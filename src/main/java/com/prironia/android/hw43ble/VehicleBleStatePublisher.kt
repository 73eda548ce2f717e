/*
 * Forwards BLE status packets only for the currently rented vehicle, converting each to a status
 * DTO for the dispatcher. publish compares the rented vehicle's VIN with the packet's and, on a
 * mismatch, logs a warning and stops. On a match, the rented vehicle's VIN and code, the packet
 * and the optional GPS go through convert, and the result is dispatched as a
 * BluetoothVehicleStatus request.
 */
package com.prironia.android.hw43ble

import com.melbebex.rental.common.vehiclestatus.dto.VehicleStatusDto

import common.cloudboxxsdk.cbstate.Gps1
import common.cloudboxxsdk.cbstate.Status1
import common.cow.vehicle.Vehicle
import common.rental.RentalState

import feature.base.CowRequest

import javax.inject.Inject
import javax.inject.Singleton

import lib.logging.Log
import lib.util.DirectDispatch

/**
 * Converts BLE invers [Status1] into a [VehicleStatusDto] and publishes it via
 * [CowRequest.BluetoothVehicleStatus], but only for the currently rented vehicle.
 */
@Singleton
class VehicleBleStatePublisher @Inject constructor(
    private val rentalState: RentalState,
    private val dispatch: DirectDispatch,
) {
    fun publish(vehicle: Vehicle, status: Status1, gps1: Gps1? = null) {
        val current = rentalState.currentRentedVehicle
        if (!matchesCurrentRentalVehicle(vehicle, current)) return
        Log.verbose { " Publishing BLE state: $status" }
        // Fields come from current, so vehicleCode is the rental record's, not the caller's.
        val bleState = buildVehicleStatus(current, status, gps1)
        Log.verbose { "Publishing BLE state built: $bleState" }
        publishVehicleStatus(bleState)
    }

    private fun matchesCurrentRentalVehicle(vehicle: Vehicle, current: Vehicle): Boolean {
        if (current.vin == vehicle.vin) return true
        Log.warn {
            "VIN mismatch in BLE state publishing: expected ${vehicle.vin}, current rented is ${current.vin}. Skipping state update."
        }
        return false
    }

    private fun buildVehicleStatus(current: Vehicle, status: Status1, gps1: Gps1?): VehicleStatusDto {
        // Omitting timestamp lets convert stamp every attribute with the current clock time.
        return convert(
            vin = current.vin,
            vehicleCode = current.vehicleCode,
            status1 = status,
            gps1 = gps1,
        )
    }

    private fun publishVehicleStatus(bleState: VehicleStatusDto) {
        dispatch.publish(CowRequest.BluetoothVehicleStatus(bleState))
    }
}
